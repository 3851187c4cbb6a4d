package io.realm.internal.android;

import java.util.Date;

/**
 * Stand-in for io.realm.internal.android.JsonUtils (realm-java), present only so that Realm's
 * generated proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * This throws. realm-java's version parses the JSON date text into a Date.
     */
    public static Date stringToDate(String date) {
        throw new UnsupportedOperationException("Realm's generated proxies are not run by the stand-in");
    }
}
