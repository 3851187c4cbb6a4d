/*
 * Describes one tracking event of a shipment, read from JSON by Gson and stored by Realm inside
 * Shipment's status list. Each event records a depot, coordinates, a time, and a code, description
 * and group.
 */
package it.elipse.tnttrackingapp.network.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

/**
 * With no primary key, Realm cannot match events across saves, so each copy of a parent Shipment
 * into Realm stores its status elements as new rows.
 */
public class ShipmentStatus extends RealmObject implements Serializable {

    public String getDepot() {
        return depot;
    }

    public String getDepotId() {
        return depotId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getStatusGroup() {
        return statusGroup;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setStatusGroup(String statusGroup) {
        this.statusGroup = statusGroup;
    }

    @SerializedName("Depot") private String depot;
    @SerializedName("DepotId") private String depotId;
    /**
     * Lat and Lon are primitive doubles, so an event whose JSON omits them or sets them to null
     * reads back as 0.0.
     */
    @SerializedName("Lat") private double lat;
    @SerializedName("Lon") private double lon;
    @SerializedName("StatusCode") private String statusCode;
    /**
     * Parsing follows the date format configured on the Gson instance; a value in another format
     * makes deserialization throw.
     */
    @SerializedName("StatusDate") private Date statusDate;
    @SerializedName("StatusDescription") private String statusDescription;
    @SerializedName("StatusGroup") private String statusGroup;
}
