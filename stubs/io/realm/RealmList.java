/*
 * Only List methods are offered here; realm-java's RealmList also has where(), isValid() and
 * deleteAllFromRealm() for managed lists.
 */
package io.realm;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmList (realm-java): the list type of model fields, filled by Gson.
 * Always backed by a plain list (the real library's unmanaged mode); a stored object gets its own
 * copy of the list. Serializable so the Serializable models holding it can be serialized.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E>, Serializable {

    private final List<E> items = new ArrayList<E>();

    public RealmList() {
    }

    /**
     * The managed-list constructor of Realm's generated proxies (ShipmentRealmProxy), which the
     * stand-in does not run.
     */
    RealmList(Class<E> clazz, io.realm.internal.LinkView linkView, BaseRealm realm) {
        throw BaseRealm.notRun();
    }

    /** The stand-in's lists are always plain (unmanaged) lists. */
    boolean isManaged() {
        return false;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }
}
