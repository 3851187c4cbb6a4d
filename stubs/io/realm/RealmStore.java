/*
 * Objects are plain Java instances in per-class lists, read by reflection; one ReentrantLock per
 * file is the only write isolation.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the io.realm stand-in (Realm's native storage engine): the objects of one Realm file,
 * kept in memory per file path for the life of the process. The file itself is created empty on
 * first open, so the store lives with the app's data directory: a new data directory, or one whose
 * Realm file was removed, starts empty. Writes need the write transaction (one thread at a time).
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<String, RealmStore>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<Class<?>, List<RealmModel>>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped by every write and commit, so results know when to look again. */
    private volatile long version;

    static synchronized RealmStore open(File file) {
        RealmStore store = STORES.get(file.getAbsolutePath());
        if (store == null || !file.exists()) {
            try {
                file.getParentFile().mkdirs();
                // Only an empty file is made; realm-java writes committed objects into it.
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException("Could not create Realm file " + file, e);
            }
            store = new RealmStore();
            STORES.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
    }

    void commitTransaction() {
        checkInTransaction();
        version++;
        writeLock.unlock();
    }

    long getVersion() {
        return version;
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The stored objects of one class, in insertion order (a copy). */
    synchronized List<RealmModel> objects(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<RealmModel>(table);
    }

    /**
     * Stores a copy of object, or, when an object with the same @PrimaryKey is stored, copies the
     * values onto that one (so it keeps its identity, as a managed object does). Returns the stored
     * object. Linked objects and lists are copied along with it.
     */
    synchronized <E extends RealmModel> E upsert(E object) {
        // Changes land in the shared lists at once, so other threads see them before the commit,
        // whereas realm-java shows them only once committed.
        checkInTransaction();
        if (object instanceof RealmObject && ((RealmObject) object).store == this) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object keyValue = read(key, object);
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<RealmModel>();
            tables.put(object.getClass(), table);
        }
        version++;
        for (RealmModel stored : table) {
            if (Objects.equals(read(key, stored), keyValue)) {
                copyFields(object, stored);
                @SuppressWarnings("unchecked") E result = (E) stored;
                return result;
            }
        }
        @SuppressWarnings("unchecked") E copy = (E) copy(object);
        // Only RealmObject subclasses get a store link here, so a class that just implements
        // RealmModel stays unmanaged; realm-java manages both kinds.
        if (copy instanceof RealmObject) {
            ((RealmObject) copy).store = this;
        }
        table.add(copy);
        return copy;
    }

    synchronized void delete(RealmObject object) {
        checkInTransaction();
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            table.remove(object);
        }
        object.store = null;
        version++;
    }

    /** A stored field of a model class by its Java name; IllegalArgumentException when none. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && isPersisted(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPersisted(Field f) {
        int m = f.getModifiers();
        return !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isAnnotationPresent(Ignore.class);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object copy(Object object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass() + " into Realm", e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (isPersisted(f)) {
                    f.setAccessible(true);
                    try {
                        f.set(to, copyValue(f.get(from)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<Object>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item));
            }
            return list;
        }
        // Linked objects become plain copies that join no table and stay unmanaged, whereas
        // realm-java stores them as managed objects of their own class.
        return value instanceof RealmModel ? copy(value) : value;
    }
}
