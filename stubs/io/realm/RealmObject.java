/*
 * Only deleteFromRealm works here; realm-java's isValid, isManaged and change listeners are
 * missing, and the static helpers throw.
 */
package io.realm;

/**
 * Stand-in for io.realm.RealmObject (realm-java), the base class of the app's stored models.
 * An object returned by copyToRealmOrUpdate or by a query is the store's own copy (the stand-in's
 * "managed" object): setters on it change the stored data, so they belong inside a transaction.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * The store holding this object, or null while it is unmanaged. Transient so that Gson and
     * Java serialization skip it.
     */
    transient RealmStore store;

    /**
     * Removes this stored object from its Realm. Must run inside a write transaction. Unlike the
     * real library, the removed object can still be read afterwards (it is merely unmanaged again).
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }

    // Used only by Realm's generated proxies (ShipmentRealmProxy), which the stand-in does not run.

    static boolean isManaged(RealmModel object) {
        throw BaseRealm.notRun();
    }

    static boolean isValid(RealmModel object) {
        throw BaseRealm.notRun();
    }
}
