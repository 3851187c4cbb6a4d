package io.realm;

/**
 * Stand-in for io.realm.RealmModel (realm-java): the marker of classes a Realm can store.
 */
public interface RealmModel {
}
