/*
 * Describes one point as a Realm row keyed by its code, with mostly text fields, three booleans
 * and the doubles lat and lon, and plain getters and setters with no logic. Realm persists every
 * field, and Serializable allows Java serialization. Apart from phone, which takes the JSON key
 * phoneNumber, Gson matches keys to field names exactly, so renaming a field changes which key
 * fills it.
 */
package it.elipse.tnttrackingapp.network.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Point extends RealmObject implements Serializable {
    private String address;
    /**
     * The boolean fields default to false, so data that omits a flag reads as false rather than
     * unknown.
     */
    private boolean active;
    private boolean bancomatAvailable;
    /**
     * These limit, time and day values are kept as raw strings; nothing in this class parses them,
     * so any number or unit format is left to the code that reads them.
     */
    private String cashPaymentLimit;
    private String ccNotAvailable;
    private String checkPaymentLimit;
    /**
     * Primary key: Realm stores at most one Point per code, and a write keyed on an existing code
     * updates that row instead of adding another. A null code can be stored only once.
     */
    @PrimaryKey
    private String code;
    private String desc;
    private String maximunSizeLimits;
    private String maximunWeightLimits;
    /**
     * Only this field is renamed for JSON: the key phoneNumber fills phone, while getPhone and
     * setPhone keep the Java name.
     */
    @SerializedName("phoneNumber")
    private String phone;
    private String pickupTime;
    private String pointType;
    private String postCode;
    private String depot;
    private String priTime;
    private String secTime;
    private String town;
    private String province;
    private String region;
    private String inpostCode;
    private String cloDays;
    private boolean hidAvailable;
    private String lockerboxImage;
    private String companyName;
    /**
     * Primitive doubles start at 0.0, so a missing position reads as 0.0 and 0.0 and cannot be
     * told apart from a real zero value.
     */
    private double lat;
    private double lon;

    public String getAddress() {
        return address;
    }

    public String getCashPaymentLimit() {
        return cashPaymentLimit;
    }

    public String getCcNotAvailable() {
        return ccNotAvailable;
    }

    public String getCheckPaymentLimit() {
        return checkPaymentLimit;
    }

    public String getCloDays() {
        return cloDays;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepot() {
        return depot;
    }

    public String getDesc() {
        return desc;
    }

    public String getInpostCode() {
        return inpostCode;
    }

    public double getLat() {
        return lat;
    }

    public String getLockerboxImage() {
        return lockerboxImage;
    }

    public double getLon() {
        return lon;
    }

    public String getMaximunSizeLimits() {
        return maximunSizeLimits;
    }

    public String getMaximunWeightLimits() {
        return maximunWeightLimits;
    }

    public String getPhone() {
        return phone;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPointType() {
        return pointType;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPriTime() {
        return priTime;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getSecTime() {
        return secTime;
    }

    public String getTown() {
        return town;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBancomatAvailable() {
        return bancomatAvailable;
    }

    public boolean isHidAvailable() {
        return hidAvailable;
    }

    /**
     * On a Realm-managed instance each setter writes straight to the database and must run inside
     * a write transaction; on an unmanaged copy it only changes the field.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBancomatAvailable(boolean bancomatAvailable) {
        this.bancomatAvailable = bancomatAvailable;
    }

    public void setCashPaymentLimit(String cashPaymentLimit) {
        this.cashPaymentLimit = cashPaymentLimit;
    }

    public void setCcNotAvailable(String ccNotAvailable) {
        this.ccNotAvailable = ccNotAvailable;
    }

    public void setCheckPaymentLimit(String checkPaymentLimit) {
        this.checkPaymentLimit = checkPaymentLimit;
    }

    public void setCloDays(String cloDays) {
        this.cloDays = cloDays;
    }

    /**
     * Changing code changes the primary key, which Realm does not allow on an object it already
     * manages, so set it before the object is stored.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHidAvailable(boolean hidAvailable) {
        this.hidAvailable = hidAvailable;
    }

    public void setInpostCode(String inpostCode) {
        this.inpostCode = inpostCode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLockerboxImage(String lockerboxImage) {
        this.lockerboxImage = lockerboxImage;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMaximunSizeLimits(String maximunSizeLimits) {
        this.maximunSizeLimits = maximunSizeLimits;
    }

    public void setMaximunWeightLimits(String maximunWeightLimits) {
        this.maximunWeightLimits = maximunWeightLimits;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPriTime(String priTime) {
        this.priTime = priTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecTime(String secTime) {
        this.secTime = secTime;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
