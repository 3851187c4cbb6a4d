/*
 * Every method here throws UnsupportedOperationException, including those of the per-thread
 * context, whereas realm-java's BaseRealm carries out each of them.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

/**
 * Stand-in for io.realm.BaseRealm (realm-java), the base class of Realm. Apart from being Realm's
 * base class, its members are here only so that Realm's generated proxies (ShipmentRealmProxy)
 * compile; the stand-in does not run them.
 */
public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId = Thread.currentThread().getId();
    RealmSchema schema;

    static UnsupportedOperationException notRun() {
        return new UnsupportedOperationException("Realm's generated proxies are not run by the stand-in");
    }

    String getPath() {
        throw notRun();
    }

    void checkIfValid() {
        throw notRun();
    }

    static final class RealmObjectContext {

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            throw notRun();
        }

        void clear() {
            throw notRun();
        }

        BaseRealm getRealm() {
            throw notRun();
        }

        Row getRow() {
            throw notRun();
        }

        ColumnInfo getColumnInfo() {
            throw notRun();
        }

        boolean getAcceptDefaultValue() {
            throw notRun();
        }

        List<String> getExcludeFields() {
            throw notRun();
        }
    }
}
