/*
 * Unlike the class Realm generates, which extends ShipmentStatus and implements RealmObjectProxy,
 * this one has no instances, and each static member throws instead of reading or writing the
 * ShipmentStatus table.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import it.elipse.tnttrackingapp.network.models.ShipmentStatus;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the io.realm.ShipmentStatusRealmProxy that Realm's annotation processor generates: the
 * members ShipmentRealmProxy calls, present only so that it compiles; the stand-in does not run
 * them.
 */
final class ShipmentStatusRealmProxy {

    private ShipmentStatusRealmProxy() {
    }

    static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        throw BaseRealm.notRun();
    }

    static Table initTable(SharedRealm sharedRealm) {
        throw BaseRealm.notRun();
    }

    static ShipmentStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw BaseRealm.notRun();
    }

    static ShipmentStatus createUsingJsonStream(Realm realm, JsonReader reader) {
        throw BaseRealm.notRun();
    }

    static ShipmentStatus copyOrUpdate(Realm realm, ShipmentStatus object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw BaseRealm.notRun();
    }

    static long insert(Realm realm, ShipmentStatus object, Map<RealmModel, Long> cache) {
        throw BaseRealm.notRun();
    }

    static long insertOrUpdate(Realm realm, ShipmentStatus object, Map<RealmModel, Long> cache) {
        throw BaseRealm.notRun();
    }

    static ShipmentStatus createDetachedCopy(ShipmentStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw BaseRealm.notRun();
    }
}
