/*
 * Serializable model of a shipment id and LDV, mapped from JSON by Gson.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShipmentInfo extends BaseResponse implements Serializable {

    @SerializedName("spedizione_id")
    private long shipmentId;
    @SerializedName("LDV")
    private String ldv;
}
