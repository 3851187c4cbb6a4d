/*
 * Only List reads are offered here; realm-java's RealmResults adds sorting, sub-queries, deletion
 * and change listeners.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults (realm-java): the live result of a query. It reflects later
 * writes: each read runs the query again once the store has changed (a write or a commit).
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private List<E> snapshot;
    private long snapshotVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private synchronized List<E> current() {
        long version = query.getStore().getVersion();
        if (snapshot == null || snapshotVersion != version) {
            snapshot = query.run();
            snapshotVersion = version;
        }
        return snapshot;
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }
}
