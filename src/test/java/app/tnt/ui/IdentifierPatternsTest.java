/*
 * Plain JUnit checks, without Robolectric, of IdentifierPatterns. They pin the CodeType that
 * detectCodeType gives for sample codes of each shape, and what normalizeCode returns for a given
 * type, including the blank and unrecognized cases.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.tnt.ui.IdentifierPatterns.CodeType;
import org.junit.Test;

public class IdentifierPatternsTest {

    @Test
    public void detectsEachCodeTypeAndNormalizesIt() {
        assertEquals(CodeType.NCOL_15, IdentifierPatterns.detectCodeType("123456789012345"));
        assertEquals(CodeType.NCOL_24, IdentifierPatterns.detectCodeType("123456789012345678901234"));
        assertEquals(CodeType.LDV_DOM_2_8, IdentifierPatterns.detectCodeType("AB12345678"));
        assertEquals(CodeType.LDV_DOM_2_9, IdentifierPatterns.detectCodeType("AB123456789"));
        assertEquals(CodeType.LDV_INT_9, IdentifierPatterns.detectCodeType("123456789"));
        assertEquals(CodeType.LDV_INT_2_9_2, IdentifierPatterns.detectCodeType("AB123456789IT"));
        // Both 8 and 11 digits are taken as a customer code.
        assertEquals(CodeType.CUSTOMER_CODE, IdentifierPatterns.detectCodeType("12345678"));
        assertEquals(CodeType.CUSTOMER_CODE, IdentifierPatterns.detectCodeType("12345678901"));

        // A 24-digit code is cut down to its first 15 digits.
        assertEquals("123456789012345",
                IdentifierPatterns.normalizeCode(CodeType.NCOL_24, "123456789012345678901234"));
        // The 2+9 form drops its last digit to become the 2+8 form.
        assertEquals("AB12345678", IdentifierPatterns.normalizeCode(CodeType.LDV_DOM_2_9, "AB123456789"));
        // The international 2+9+2 form keeps only the nine digits in the middle.
        assertEquals("123456789", IdentifierPatterns.normalizeCode(CodeType.LDV_INT_2_9_2, "AB123456789IT"));
        assertEquals("12345678", IdentifierPatterns.normalizeCode(CodeType.CUSTOMER_CODE, "12345678"));
    }

    @Test
    public void rejectsUnrecognizedAndBlankCodes() {
        assertEquals(CodeType.UNRECOGNIZED, IdentifierPatterns.detectCodeType("1234567"));
        // Lowercase letters are not accepted where the 2+8 form expects capitals.
        assertEquals(CodeType.UNRECOGNIZED, IdentifierPatterns.detectCodeType("ab12345678"));
        // Blank input gives null even for UNRECOGNIZED; only non-blank input reaches the exception
        // below.
        assertNull(IdentifierPatterns.normalizeCode(CodeType.UNRECOGNIZED, "  "));
        try {
            IdentifierPatterns.normalizeCode(CodeType.UNRECOGNIZED, "xyz");
            // AssertionError is an Error, not a RuntimeException, so the catch below cannot
            // swallow it.
            throw new AssertionError("expected a RuntimeException");
        } catch (RuntimeException expected) {
            assertEquals("Type of code not recognized", expected.getMessage());
        }
    }
}
