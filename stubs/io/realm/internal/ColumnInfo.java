package io.realm.internal;

import java.util.Map;

/**
 * Stand-in for io.realm.internal.ColumnInfo (realm-java), present only so that Realm's generated
 * proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public abstract class ColumnInfo implements Cloneable {

    private Map<String, Long> indicesMap;

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }

    public void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    public abstract void copyColumnInfoFrom(ColumnInfo other);

    @Override
    public ColumnInfo clone() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This throws. realm-java's version returns the column's index in table, or throws
     * RealmMigrationNeededException when columnName is absent.
     */
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        throw Table.notRun();
    }
}
