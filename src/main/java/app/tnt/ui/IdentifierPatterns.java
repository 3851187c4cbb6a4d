/*
 * Classifies a trimmed code string against regular expressions and shortens recognized codes to a
 * common form. detectCodeType tries each pattern with String.matches, which needs the whole string
 * to match, and returns UNRECOGNIZED when none does; normalizeCode then cuts the string according
 * to the detected type. The patterns differ in length or letter layout, so no string matches two
 * of them, and the unordered HashMap iteration cannot change the result.
 */
package app.tnt.ui;

import java.util.HashMap;

public class IdentifierPatterns {

    public enum CodeType {
        /**
         * Labels group types of one family, so NCOL_15 and NCOL_24 both report NCOL.
         */
        NCOL_15("NCOL"),
        NCOL_24("NCOL"),
        LDV_DOM_2_8("LDV_DOM"),
        LDV_DOM_2_9("LDV_DOM"),
        LDV_INT_9("LDV_INT"),
        LDV_INT_2_9_2("LDV_INT"),
        CUSTOMER_CODE("CUSTOMER_CODE"),
        UNRECOGNIZED("UNRECOGNIZED");

        public String label;

        CodeType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public static String ncol15Pattern = "\\d{15}";
    public static String ncol24Pattern = "\\d{24}";
    public static String ldvDom28Pattern = "[A-Z]{2}\\d{8}";
    public static String ldvDom29Pattern = "[A-Z]{2}\\d{9}";
    public static String ldvInt9Pattern = "\\d{9}";
    public static String ldvInt292Pattern = "[A-Z]{2}\\d{9}[A-Z]{2}";
    /**
     * Whole-string matching applies to both alternatives, so exactly 8 or 11 digits qualify and 9
     * digits do not.
     */
    public static String customerCodePattern = "\\d{8}|\\d{11}";

    public static HashMap<CodeType, String> patternByType = new HashMap<>();
    static {
        patternByType.put(CodeType.NCOL_15, ncol15Pattern);
        patternByType.put(CodeType.NCOL_24, ncol24Pattern);
        patternByType.put(CodeType.LDV_DOM_2_8, ldvDom28Pattern);
        patternByType.put(CodeType.LDV_DOM_2_9, ldvDom29Pattern);
        patternByType.put(CodeType.LDV_INT_9, ldvInt9Pattern);
        patternByType.put(CodeType.LDV_INT_2_9_2, ldvInt292Pattern);
        patternByType.put(CodeType.CUSTOMER_CODE, customerCodePattern);
    }

    /**
     * Example: "AB123456789" is two letters and nine digits, so only the LDV_DOM_2_9 pattern
     * matches it.
     */
    public static CodeType detectCodeType(String trimmedCode) {

        for (CodeType key : patternByType.keySet()) {
            if (trimmedCode.matches(patternByType.get(key))) {
                return key;
            }
        }

        return CodeType.UNRECOGNIZED;
    }

    /**
     * The substring cuts below assume trimCode already matches the pattern for type; a shorter
     * string would throw StringIndexOutOfBoundsException.
     */
    public static String normalizeCode(CodeType type, String trimCode) {
        // Null or blank input returns null before the type is looked at.
        if (trimCode == null || trimCode.trim().length() == 0) {
            return null;
        }

        switch (type) {

            case NCOL_15:
                return trimCode;
            case NCOL_24:
                // Keeps the first 15 of the 24 digits, the NCOL_15 shape.
                return trimCode.substring(0, 15);
            case LDV_DOM_2_8:
                return trimCode;
            case LDV_DOM_2_9:
                // Keeps the letters and first eight digits, e.g. "AB123456789" becomes
                // "AB12345678", the LDV_DOM_2_8 shape.
                return trimCode.substring(0, 10);
            case LDV_INT_9:
                return trimCode;
            case LDV_INT_2_9_2:
                // Drops the two-letter prefix and suffix, e.g. "AB123456789CD" becomes
                // "123456789", the LDV_INT_9 shape.
                return trimCode.substring(2, 11);
            case CUSTOMER_CODE:
                return trimCode;

            default:
                // UNRECOGNIZED lands here, so callers must handle that result of detectCodeType
                // before normalizing.
                throw new RuntimeException("Type of code not recognized");
        }
    }
}
