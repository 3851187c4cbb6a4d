package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

/**
 * Stand-in for io.realm.internal.Table (realm-java), present only so that Realm's generated
 * proxies (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public class Table {

    public static final long NO_MATCH = -1;

    static UnsupportedOperationException notRun() {
        return new UnsupportedOperationException("Realm's generated proxies are not run by the stand-in");
    }

    public String getName() {
        throw notRun();
    }

    public long getNativeTablePointer() {
        throw notRun();
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        throw notRun();
    }

    public long addColumnLink(RealmFieldType type, String name, Table table) {
        throw notRun();
    }

    public void addSearchIndex(long columnIndex) {
        throw notRun();
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw notRun();
    }

    public void setPrimaryKey(String columnName) {
        throw notRun();
    }

    public boolean hasPrimaryKey() {
        throw notRun();
    }

    public long getPrimaryKey() {
        throw notRun();
    }

    public long getColumnCount() {
        throw notRun();
    }

    public long getColumnIndex(String columnName) {
        throw notRun();
    }

    public String getColumnName(long columnIndex) {
        throw notRun();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw notRun();
    }

    public boolean isColumnNullable(long columnIndex) {
        throw notRun();
    }

    public Table getLinkTarget(long columnIndex) {
        throw notRun();
    }

    public boolean hasSameSchema(Table table) {
        throw notRun();
    }

    public long findFirstNull(long columnIndex) {
        throw notRun();
    }

    public long findFirstString(long columnIndex, String value) {
        throw notRun();
    }

    public Row getUncheckedRow(long index) {
        throw notRun();
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        throw notRun();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw notRun();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw notRun();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw notRun();
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw notRun();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw notRun();
    }

    public void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) {
        throw notRun();
    }

    /**
     * realm-java throws its primary key error naming the value; this throws the
     * UnsupportedOperationException from notRun instead.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw notRun();
    }

    /**
     * In realm-java the native* members are JNI calls on the native table pointer; here they are
     * plain Java methods that throw.
     */
    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw notRun();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw notRun();
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw notRun();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw notRun();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw notRun();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw notRun();
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw notRun();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw notRun();
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw notRun();
    }
}
