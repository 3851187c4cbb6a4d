package io.realm.internal;

/**
 * Stand-in for io.realm.internal.SharedRealm (realm-java), present only so that Realm's generated
 * proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public final class SharedRealm {

    /**
     * Each method throws. realm-java's versions read the path and the tables of the open Realm
     * file.
     */
    public String getPath() {
        throw Table.notRun();
    }

    public boolean hasTable(String name) {
        throw Table.notRun();
    }

    public Table getTable(String name) {
        throw Table.notRun();
    }
}
