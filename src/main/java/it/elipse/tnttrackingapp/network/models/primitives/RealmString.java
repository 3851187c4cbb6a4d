/*
 * Wraps a single String as a Realm object; the value is given once, through the constructor, and
 * is the only field Realm stores.
 */
package it.elipse.tnttrackingapp.network.models.primitives;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A string kept in a RealmList, which holds Realm objects only: one related consignment number.
 */
public class RealmString extends RealmObject implements Serializable {
    private String value;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads stored objects
     * back.
     */
    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }
}
