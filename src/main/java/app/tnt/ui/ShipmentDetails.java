/*
 * Holds a shipment response that Gson reads, with @SerializedName mapping each JSON key to a
 * field. It is Serializable, so it can be carried in a Bundle or Intent. The depot and pickup
 * point lists and their start dates supply the markers and requests in the map fragment. conNo has
 * no @SerializedName, so Gson matches it by field name; Realm ignores it, and setConNo can fill it
 * in after parsing.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;

import it.elipse.tnttrackingapp.network.models.Point;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShipmentDetails extends BaseResponse implements Serializable {

    @SerializedName("ShippingNumber")
    private String shippingNumber;

    @SerializedName("ShippingDate")
    private String shippingDate;

    @SerializedName("DeliveryTimeFrom")
    private String deliveryTimeFrom;

    @SerializedName("DeliveryTimeTo")
    private String deliveryTimeTo;

    @SerializedName("Amount")
    private String amount;

    /**
     * Primitive doubles, so they read as 0.0 when the JSON has no such key.
     */
    @SerializedName("RcvLat")
    private double rcvLat;

    @SerializedName("RcvLon")
    private double rcvLon;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("CustomerAddress")
    private String customerAddress;

    /**
     * May be null when the key is missing; the map fragment checks for null before walking either
     * list.
     */
    @SerializedName("DepotList")
    private List<Point> depotList;

    @SerializedName("TNTPointList")
    private List<Point> pickupPointList;

    /**
     * A day/month/year string with slashes, which the map fragment parses when it builds the
     * follow-up screen's date extra.
     */
    @SerializedName("DepotListFromDate")
    private String depotListDate;

    @SerializedName("TNTPointFromDate")
    private String pickupPointListDate;

    /**
     * Each entry is a map from string keys to string values, returned as it was parsed.
     */
    @SerializedName("DateList")
    private List<Map<String, String>> dateList;

    @Ignore
    public String conNo;

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<Map<String, String>> getDateList() {
        return dateList;
    }

    public String getDeliveryTimeFrom() {
        return deliveryTimeFrom;
    }

    public String getDeliveryTimeTo() {
        return deliveryTimeTo;
    }

    public List<Point> getDepotList() {
        return depotList;
    }

    public String getDepotListDate() {
        return depotListDate;
    }

    public String getConNo() {
        return conNo;
    }

    public String getPickupPointListDate() {
        return pickupPointListDate;
    }

    public List<Point> getPickupPointList() {
        return pickupPointList;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }
}
