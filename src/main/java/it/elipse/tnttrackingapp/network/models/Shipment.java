/*
 * Holds one tracked consignment as both a Gson-mapped JSON model and a Realm record keyed by its
 * consignment number. JSON keys map onto fields through @SerializedName. The status history
 * arrives as a list of ShipmentStatus records, and related numbers arrive as RealmString elements.
 * The saved and notificationEnabled flags have no key mapping, so they are stored in the same row
 * as the server data. On a Realm-managed instance the accessors are routed to the database, so
 * every setter then needs an open write transaction.
 */
package it.elipse.tnttrackingapp.network.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import it.elipse.tnttrackingapp.network.models.primitives.RealmString;

import java.io.Serializable;
import java.util.Date;

public class Shipment extends RealmObject implements Serializable {

    public String getConNo() {
        return conNo;
    }

    public Date getConsignmentDate() {
        return consignmentDate;
    }

    public int getItemNo() {
        return itemNo;
    }

    public int getNewStatusProgress() {
        return newStatusProgress;
    }

    public double getRcvLat() {
        return rcvLat;
    }

    public double getRcvLon() {
        return rcvLon;
    }

    public String getRcvProvince() {
        return rcvProvince;
    }

    public String getRcvTown() {
        return rcvTown;
    }

    public String getRcvZip() {
        return rcvZip;
    }

    /**
     * Realm lists can only hold Realm models, so each related consignment number is a RealmString
     * element; on a managed instance this is a live list backed by the database.
     */
    public RealmList<RealmString> getRelatedConNo() {
        return relatedConNo;
    }

    public String getReplacingConNo() {
        return replacingConNo;
    }

    public double getSendLat() {
        return sendLat;
    }

    public double getSendLon() {
        return sendLon;
    }

    public String getSendRef() {
        return sendRef;
    }

    public String getSendTown() {
        return sendTown;
    }

    public String getServiceType() {
        return serviceType;
    }

    public RealmList<ShipmentStatus> getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public int getStatusProgress() {
        return statusProgress;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Realm rejects changing the primary key of an object it already manages, so set this only
     * before the Shipment is first stored.
     */
    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public void setConsignmentDate(Date consignmentDate) {
        this.consignmentDate = consignmentDate;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public void setNewStatusProgress(int newStatusProgress) {
        this.newStatusProgress = newStatusProgress;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setRcvLat(double rcvLat) {
        this.rcvLat = rcvLat;
    }

    public void setRcvLon(double rcvLon) {
        this.rcvLon = rcvLon;
    }

    public void setRcvProvince(String rcvProvince) {
        this.rcvProvince = rcvProvince;
    }

    public void setRcvTown(String rcvTown) {
        this.rcvTown = rcvTown;
    }

    public void setRcvZip(String rcvZip) {
        this.rcvZip = rcvZip;
    }

    public void setRelatedConNo(RealmList<RealmString> relatedConNo) {
        this.relatedConNo = relatedConNo;
    }

    public void setReplacingConNo(String replacingConNo) {
        this.replacingConNo = replacingConNo;
    }

    /**
     * Only app code sets this flag, as it has no JSON key mapping; like every setter here, on a
     * managed instance it must run inside a write transaction.
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setSendLat(double sendLat) {
        this.sendLat = sendLat;
    }

    public void setSendLon(double sendLon) {
        this.sendLon = sendLon;
    }

    public void setSendRef(String sendRef) {
        this.sendRef = sendRef;
    }

    public void setSendTown(String sendTown) {
        this.sendTown = sendTown;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(RealmList<ShipmentStatus> status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setStatusProgress(int statusProgress) {
        this.statusProgress = statusProgress;
    }

    /**
     * The consignment number is the Realm primary key: storing a second Shipment with the same
     * number through copyToRealmOrUpdate replaces the existing row, while plain copyToRealm fails
     * on the duplicate.
     */
    @PrimaryKey
    @SerializedName("ConNo") private String conNo;

    /**
     * Gson parses this with whatever date format its instance is configured for; a value in
     * another format makes deserialization throw.
     */
    @SerializedName("ConsignmentDate") private Date consignmentDate;
    @SerializedName("ItemNo") private int itemNo;
    /**
     * Both progress values are primitive ints, so a missing or null JSON value leaves them at 0.
     */
    @SerializedName("NewStatusProgress") private int newStatusProgress;
    @SerializedName("ReplacingConNo") private String replacingConNo;
    @SerializedName("RcvProvince") private String rcvProvince;
    @SerializedName("RcvTown") private String rcvTown;
    @SerializedName("RcvZIP") private String rcvZip;
    /**
     * Coordinates are primitive doubles, so a missing or null JSON value leaves them at 0.0; a
     * real 0.0 cannot be told apart from absent data.
     */
    @SerializedName("RcvLat") private double rcvLat;
    @SerializedName("RcvLon") private double rcvLon;
    @SerializedName("RelatedConNo") private RealmList<RealmString> relatedConNo;
    @SerializedName("SendLat") private double sendLat;
    @SerializedName("SendLon") private double sendLon;
    @SerializedName("SendRef") private String sendRef;
    @SerializedName("SendTown") private String sendTown;
    @SerializedName("ServiceType") private String serviceType;
    @SerializedName("Status") private RealmList<ShipmentStatus> status;
    @SerializedName("StatusColor") private String statusColor;
    @SerializedName("StatusProgress") private int statusProgress;

    /**
     * Gson binds these under their own field names. When the JSON lacks them they stay false, so
     * storing a fresh server copy with copyToRealmOrUpdate overwrites the values already kept
     * locally.
     */
    private boolean saved;
    private boolean notificationEnabled;
}
