package io.realm.internal;

import java.util.Date;

/**
 * Stand-in for io.realm.internal.Row (realm-java), present only so that Realm's generated proxies
 * (ShipmentRealmProxy) compile; the stand-in does not run them.
 */
public interface Row {

    Table getTable();

    long getIndex();

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    double getDouble(long columnIndex);

    Date getDate(long columnIndex);

    String getString(long columnIndex);

    LinkView getLinkList(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setDouble(long columnIndex, double value);

    void setDate(long columnIndex, Date date);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);
}
