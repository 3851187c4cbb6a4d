package io.realm.internal;

/**
 * Stand-in for io.realm.internal.LinkView (realm-java), present only so that Realm's generated
 * proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public class LinkView {

    /**
     * Each method throws. In realm-java these add links to, or clear, the native link list, and
     * its native* members are JNI calls.
     */
    public void add(long rowIndex) {
        throw Table.notRun();
    }

    public void clear() {
        throw Table.notRun();
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        throw Table.notRun();
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        throw Table.notRun();
    }
}
