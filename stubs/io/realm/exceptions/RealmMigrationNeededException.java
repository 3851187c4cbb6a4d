package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmMigrationNeededException (realm-java): a Realm file whose
 * schema does not match the model classes. Only Realm's generated proxies (ShipmentRealmProxy)
 * name it; the stand-in keeps no schema on disk.
 */
public class RealmMigrationNeededException extends RuntimeException {

    /**
     * canonicalRealmPath is dropped here; realm-java keeps it and returns it from getPath().
     */
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
    }
}
