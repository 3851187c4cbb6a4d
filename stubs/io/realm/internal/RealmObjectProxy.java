package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy (realm-java), present only so that Realm's
 * generated proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public interface RealmObjectProxy extends RealmModel {

    ProxyState realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
