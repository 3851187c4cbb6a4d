/*
 * add always throws in this stub.
 */
package io.realm;

/**
 * Stand-in for io.realm.RealmObjectSchema (realm-java), present only so that Realm's generated
 * proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public class RealmObjectSchema {

    void add(Property property) {
        throw BaseRealm.notRun();
    }
}
