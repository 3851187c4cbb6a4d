/*
 * Declares the tracking server's endpoints for Retrofit. GET methods put their arguments in the
 * URL query, and POST methods send them as a form body, one field each. Each returns an unstarted
 * Call that TntNetworkManager enqueues and answers through its Answer class.
 */
package app.tnt.ui;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface of the tracking server (ApiEndpoints.TRACKING_BASE_URL).
 */
public interface TrackingApi {

    /**
     * type is a CodeType label; Retrofit leaves out a query parameter whose value is null, but an
     * empty ref is still sent.
     */
    @GET("shipments/search")
    Call<NewsShipmentsResponse> searchByType(@Query("type") String type, @Query("code") String code, @Query("ref") String ref);

    /**
     * Each consignment number becomes its own conNo parameter; an empty list sends the request
     * with none.
     */
    @GET("shipments")
    Call<NewsShipmentsResponse> getNewsAndShipments(@Query("conNo") List<String> conNos);

    /**
     * Subscribe and unsubscribe send the same two fields and answer with NewsShipmentsResponse, so
     * its Error block is checked.
     */
    @FormUrlEncoded
    @POST("subscriptions/subscribe")
    Call<NewsShipmentsResponse> subscribe(@Field("ldv") String ldv, @Field("token") String token);

    @FormUrlEncoded
    @POST("subscriptions/unsubscribe")
    Call<NewsShipmentsResponse> unsubscribe(@Field("ldv") String ldv, @Field("token") String token);

    @GET("rad/info")
    Call<ShipmentDetails> fetchLdvInfo(@Query("ldv") String ldv, @Query("cap") String cap, @Query("province") String province);

    /**
     * The four rad POST calls all name the shipment by ldv plus shippingNumber; the other fields
     * carry the requested change.
     */
    @FormUrlEncoded
    @POST("rad/receiver")
    Call<ShipmentInfo> updateReceiver(@Field("ldv") String ldv, @Field("shippingNumber") String shippingNumber, @Field("date") String date,
                                      @Field("company") String company, @Field("address") String address,
                                      @Field("contact") String contact, @Field("phone") String phone, @Field("note") String note);

    @FormUrlEncoded
    @POST("rad/contact")
    Call<ShipmentInfo> updateContact(@Field("ldv") String ldv, @Field("shippingNumber") String shippingNumber, @Field("date") String date,
                                     @Field("contact") String contact, @Field("phone") String phone, @Field("note") String note);

    @FormUrlEncoded
    @POST("rad/depot")
    Call<ShipmentInfo> updateDelivery(@Field("ldv") String ldv, @Field("shippingNumber") String shippingNumber,
                                      @Field("depot") String depot, @Field("date") String date);

    @FormUrlEncoded
    @POST("rad/point")
    Call<ShipmentInfo> updatePoint(@Field("ldv") String ldv, @Field("shippingNumber") String shippingNumber,
                                   @Field("point") String point, @Field("address") String address, @Field("date") String date);

    @GET("hid/checkin")
    Call<CheckinResponse> fetchCheckin(@Query("key") String key);

    /**
     * type is sent as the decimal text of the int.
     */
    @FormUrlEncoded
    @POST("hid/send")
    Call<CheckinResponse> sendCheckin(@Field("key") String key, @Field("type") int type, @Field("note") String note,
                                      @Field("company") String company, @Field("address") String address, @Field("locality") String locality);

    /**
     * from and to are the cap::town::province strings built by TntNetworkManager.
     */
    @GET("timing/route")
    Call<TimingResponse> fetchRoute(@Query("from") String from, @Query("to") String to);
}
