/*
 * Every method throws here, unlike realm-java's schema lookups.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for io.realm.RealmSchema (realm-java), present only so that Realm's generated proxies
 * (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public class RealmSchema {

    boolean contains(String className) {
        throw BaseRealm.notRun();
    }

    RealmObjectSchema create(String className) {
        throw BaseRealm.notRun();
    }

    RealmObjectSchema get(String className) {
        throw BaseRealm.notRun();
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw BaseRealm.notRun();
    }
}
