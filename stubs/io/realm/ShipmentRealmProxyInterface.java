/*
 * Pairs one realmGet$ accessor with one realmSet$ accessor for each stored shipment field, with
 * the two list fields typed as RealmList.
 */
package io.realm;

import it.elipse.tnttrackingapp.network.models.ShipmentStatus;
import it.elipse.tnttrackingapp.network.models.primitives.RealmString;

import java.util.Date;

/**
 * Stand-in for the io.realm.ShipmentRealmProxyInterface that Realm's annotation processor
 * generates: the field accessors of ShipmentRealmProxy, present only so that it compiles.
 */
public interface ShipmentRealmProxyInterface {
    String realmGet$conNo();
    void realmSet$conNo(String value);
    RealmList<RealmString> realmGet$relatedConNo();
    void realmSet$relatedConNo(RealmList<RealmString> value);
    String realmGet$replacingConNo();
    void realmSet$replacingConNo(String value);
    String realmGet$sendRef();
    void realmSet$sendRef(String value);
    String realmGet$serviceType();
    void realmSet$serviceType(String value);
    String realmGet$rcvTown();
    void realmSet$rcvTown(String value);
    String realmGet$sendTown();
    void realmSet$sendTown(String value);
    double realmGet$sendLon();
    void realmSet$sendLon(double value);
    double realmGet$sendLat();
    void realmSet$sendLat(double value);
    double realmGet$rcvLon();
    void realmSet$rcvLon(double value);
    double realmGet$rcvLat();
    void realmSet$rcvLat(double value);
    String realmGet$rcvZip();
    void realmSet$rcvZip(String value);
    String realmGet$rcvProvince();
    void realmSet$rcvProvince(String value);
    int realmGet$itemNo();
    void realmSet$itemNo(int value);
    Date realmGet$consignmentDate();
    void realmSet$consignmentDate(Date value);
    RealmList<ShipmentStatus> realmGet$status();
    void realmSet$status(RealmList<ShipmentStatus> value);
    int realmGet$statusProgress();
    void realmSet$statusProgress(int value);
    String realmGet$statusColor();
    void realmSet$statusColor(String value);
    int realmGet$newStatusProgress();
    void realmSet$newStatusProgress(int value);
    boolean realmGet$saved();
    void realmSet$saved(boolean value);
    boolean realmGet$notificationEnabled();
    void realmSet$notificationEnabled(boolean value);
}
