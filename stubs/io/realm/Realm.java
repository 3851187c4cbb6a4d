/*
 * Each instance only forwards to the shared RealmStore of its file and never checks the calling
 * thread, whereas realm-java confines an instance to the thread that opened it.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.io.File;

/**
 * Stand-in for io.realm.Realm (realm-java), whose storage engine is native Android code. A Realm
 * is a view of the store of one Realm file (app data directory + configuration name, see
 * RealmStore); every instance of the same file shares its data and its write transaction.
 */
public class Realm extends BaseRealm {

    private static File dataDirectory;

    private final RealmConfiguration configuration;
    private final RealmStore store;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration.getFile());
    }

    /** Remembers the app's data directory, where Realm files live. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Only records the directory; realm-java's init also loads its native library.
        dataDirectory = context.getFilesDir();
    }

    static synchronized File getDataDirectory() {
        if (dataDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return dataDirectory;
    }

    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // A new instance on every call, unlike realm-java, which reuses a reference-counted one
        // per thread and configuration.
        return new Realm(configuration);
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    /**
     * Runs the transaction and commits it. When it throws, the write transaction is ended and the
     * exception passed on; the stand-in cannot roll back what it already changed.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Inserts a copy of object, or copies its values onto the stored object with the same primary
     * key (the field marked PrimaryKey). Returns the stored object (the one later queries find);
     * the argument stays unmanaged.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkClass(object.getClass());
        return store.upsert(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkClass(clazz);
        return new RealmQuery<E>(store, clazz);
    }

    /** Nothing to release: the data stays with the app's data directory. */
    public void close() {
    }

    // Used only by Realm's generated proxies (ShipmentRealmProxy), which the stand-in does not run.

    io.realm.internal.Table getTable(Class<? extends RealmModel> clazz) {
        throw notRun();
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, java.util.List<String> excludeFields) {
        throw notRun();
    }

    <E extends RealmModel> E copyToRealm(E object) {
        throw notRun();
    }

    private void checkClass(Class<?> clazz) {
        if (configuration.getSchema() != null && !configuration.getSchema().contains(clazz)) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }
}
