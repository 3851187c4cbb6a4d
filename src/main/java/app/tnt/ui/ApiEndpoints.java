package app.tnt.ui;

/**
 * Server addresses. They all hang off one setting, the Java system property tnt.server.url, whose
 * default is the stub server on localhost (stubs/stubserver/TntStubServer).
 */
public class ApiEndpoints {

    /**
     * These are plain static fields rather than constants, so a later load replaces every value,
     * while code that copied a value earlier keeps the old one.
     */
    public static String TRACKING_BASE_URL;
    public static String DEPOT_BASE_URL;
    public static String ENDPOINT_SHIPPING_BOOK;
    public static String ENDPOINT_SHIPPING_AND_PAY;
    public static String FIRST_URL;
    public static String SECOND_URL;

    static {
        load();
    }

    /**
     * Reads the setting; a base URL without its trailing slash gets one.
     */
    static void load() {
        String base = System.getProperty("tnt.server.url", "http://localhost:8080/");
        if (!base.endsWith("/")) {
            base += "/";
        }
        TRACKING_BASE_URL = base + "tracking/";
        DEPOT_BASE_URL = base + "depot/";
        ENDPOINT_SHIPPING_BOOK = base + "pages/shipping-book";
        ENDPOINT_SHIPPING_AND_PAY = base + "pages/shipping-and-pay";
        FIRST_URL = base + "pages/send-first";
        SECOND_URL = base + "pages/send-second";
    }
}
