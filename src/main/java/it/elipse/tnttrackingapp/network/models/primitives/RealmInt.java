/*
 * Wraps one int as a Realm object; the no-argument constructor is the one Realm needs to create
 * instances.
 */
package it.elipse.tnttrackingapp.network.models.primitives;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * An int kept in a RealmList, which holds Realm objects only.
 */
public class RealmInt extends RealmObject implements Serializable {
    private int value;

    public RealmInt() {
    }

    public RealmInt(int value) {
        this.value = value;
    }
}
