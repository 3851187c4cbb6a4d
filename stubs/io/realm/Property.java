/*
 * Both constructors only throw here, unlike realm-java's.
 */
package io.realm;

/**
 * Stand-in for io.realm.Property (realm-java), present only so that Realm's generated proxies
 * (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
class Property {

    Property(String name, RealmFieldType type, boolean isPrimary, boolean isIndexed, boolean isRequired) {
        throw BaseRealm.notRun();
    }

    Property(String name, RealmFieldType type, RealmObjectSchema linkedTo) {
        throw BaseRealm.notRun();
    }
}
