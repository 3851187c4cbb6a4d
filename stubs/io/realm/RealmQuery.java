/*
 * Queries run in Java here, testing each stored object's fields by reflection in insertion order;
 * only string equalTo and numeric greaterThan and lessThan exist, against realm-java's many
 * conditions, sorting and or().
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for io.realm.RealmQuery (realm-java): conditions on a model class's fields, by their
 * Java names, all of which must hold.
 */
public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<Predicate<Object>>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(RealmStore.read(field, o), value));
        return this;
    }

    /** Strictly greater: a value equal to the bound does not match. */
    public RealmQuery<E> greaterThan(String fieldName, double value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> ((Number) RealmStore.read(field, o)).doubleValue() > value);
        return this;
    }

    /** Strictly less: a value equal to the bound does not match. */
    public RealmQuery<E> lessThan(String fieldName, double value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> ((Number) RealmStore.read(field, o)).doubleValue() < value);
        return this;
    }

    /** A live result: it runs the query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    /** The first stored object that matches, or null when none does. */
    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    RealmStore getStore() {
        return store;
    }

    List<E> run() {
        List<E> matches = new ArrayList<E>();
        for (RealmModel object : store.objects(clazz)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                match = match && condition.test(object);
            }
            if (match) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }
}
