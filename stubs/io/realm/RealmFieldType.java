/*
 * Only six of realm-java's field types exist here.
 */
package io.realm;

/**
 * Stand-in for io.realm.RealmFieldType (realm-java): the column types Realm's generated proxies
 * (ShipmentRealmProxy) name.
 */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DOUBLE, DATE, LIST
}
