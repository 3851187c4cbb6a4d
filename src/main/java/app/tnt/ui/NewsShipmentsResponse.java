/*
 * Gson target for a response holding a shipment list and a news list, read from the JSON keys
 * TNTShipmentList and NewsList; a missing key leaves its list null.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import it.elipse.tnttrackingapp.network.models.News;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.List;

public class NewsShipmentsResponse extends BaseResponse {

    @SerializedName("TNTShipmentList")
    private List<Shipment> shipments;

    @SerializedName("NewsList")
    private List<News> news;


    public List<News> getNews() {
        return news;
    }

    public List<Shipment> getShipments() {
        return shipments;
    }

}
