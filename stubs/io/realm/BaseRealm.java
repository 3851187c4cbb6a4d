package io.realm;

/**
 * Stand-in for io.realm.BaseRealm (realm-java), the base class of Realm.
 */
abstract class BaseRealm {
}
