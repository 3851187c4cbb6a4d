package io.realm;

import java.util.List;

/**
 * Stand-in for io.realm.OrderedRealmCollection (realm-java): an ordered list of Realm objects,
 * RealmResults and RealmList being the two kinds.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
