/*
 * Every member throws UnsupportedOperationException here, the constructor too, whereas
 * realm-java's ProxyState holds a proxy's realm, row and construction state.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Stand-in for io.realm.ProxyState (realm-java), present only so that Realm's generated proxies
 * (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public final class ProxyState<E extends RealmModel> {

    public ProxyState(Class<? extends RealmModel> clazz, E model) {
        throw BaseRealm.notRun();
    }

    public BaseRealm getRealm$realm() {
        throw BaseRealm.notRun();
    }

    public void setRealm$realm(BaseRealm realm) {
        throw BaseRealm.notRun();
    }

    public Row getRow$realm() {
        throw BaseRealm.notRun();
    }

    public void setRow$realm(Row row) {
        throw BaseRealm.notRun();
    }

    public boolean getAcceptDefaultValue$realm() {
        throw BaseRealm.notRun();
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        throw BaseRealm.notRun();
    }

    public List<String> getExcludeFields$realm() {
        throw BaseRealm.notRun();
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        throw BaseRealm.notRun();
    }

    public boolean isUnderConstruction() {
        throw BaseRealm.notRun();
    }

    public void setConstructionFinished() {
        throw BaseRealm.notRun();
    }
}
