/*
 * Runs the app's requests against the tracking and depot servers and stores some answers in Realm.
 * init(Context) must come first: it sets the singleton, built on the application context and the
 * two Retrofit interfaces from ApiClientFactory, and starts the one-time fill of the depot
 * localities. Each public method enqueues one call and wraps its callback in an Answer. Answer
 * subclasses reshape or store the body in success(), and fetchLdvInfo chains a second call before
 * answering.
 */
package app.tnt.ui;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.DepotLocation;
import it.elipse.tnttrackingapp.network.models.Point;
import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.network.models.modules.TNTAppCapModule;
import it.elipse.tnttrackingapp.pushnotification.TntFirebaseMessagingService;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's one network manager. Every request runs a Retrofit call of TrackingApi or DepotApi and
 * answers its ApiCallback on the main thread: onSuccess, or onError(throwable or null, message)
 * when the call fails or the response's Error block has HasError (its UserMessage is the
 * message); onFinished always comes last, with the HTTP status (-1 when no answer came).
 */
public class TntNetworkManager {

    /**
     * Null until init(Context) runs, so getInstance returns null before that; a second init
     * replaces it.
     */
    private static TntNetworkManager instance;

    private final Context context;
    private final TrackingApi trackingApi;
    private final DepotApi depotApi;

    private TntNetworkManager(Context context) {
        // Only the application context is kept, so the singleton holds no Activity; Answer uses it
        // for the network_error message.
        this.context = context.getApplicationContext();
        ApiClientFactory factory = new ApiClientFactory();
        this.trackingApi = factory.getTrackingApi();
        this.depotApi = factory.getDepotApi();
    }

    /**
     * Builds the clients from the current ApiEndpoints, then fills the depot localities.
     */
    public static void init(Context context) {
        instance = new TntNetworkManager(context);
        instance.init();
    }

    public static TntNetworkManager getInstance() {
        return instance;
    }

    /**
     * Fills the "depotLocalities.realm" store from the depot server when it is empty.
     */
    public void init() {
        // Any stored locality skips the request. With an empty store one request is made, and if
        // it fails the store stays empty, so the next init asks again.
        if (depotLocalitiesRealm().where(DepotLocation.class).findAll().size() > 0) {
            return;
        }
        // With no callback, errors and status codes are dropped, because fail and onFinished check
        // cb for null; success is overridden, so it never reaches cb.
        depotApi.getLocalities().enqueue(new Answer<List<DepotLocation>>(null) {
            @Override
            boolean success(List<DepotLocation> localities, Map headers) {
                Realm realm = depotLocalitiesRealm();
                realm.beginTransaction();
                // copyToRealmOrUpdate replaces a record with the same primary key, so a repeated
                // fill adds no duplicates.
                for (DepotLocation locality : localities) {
                    realm.copyToRealmOrUpdate(locality);
                }
                realm.commitTransaction();
                return true;
            }
        });
    }

    public static Realm depotLocalitiesRealm() {
        // Each call builds a configuration for the depotLocalities.realm file, whose schema holds
        // only TNTAppCapModule's classes, apart from the default Realm.
        return Realm.getInstance(new RealmConfiguration.Builder().name("depotLocalities.realm").modules(new TNTAppCapModule()).build());
    }

    /**
     * Shipments by a code of the given type; text is the code as IdentifierPatterns.normalizeCode
     * gives it, ref the sender's reference that a customer code needs.
     */
    public void searchByType(IdentifierPatterns.CodeType type, String text, String ref, final ApiCallback<List<Shipment>> cb) {
        // Answer checks the Error block first; success then hands the caller only the shipment
        // list, with the response headers.
        trackingApi.searchByType(type.getLabel(), text, ref).enqueue(new Answer<NewsShipmentsResponse>(cb) {
            @Override
            boolean success(NewsShipmentsResponse body, Map headers) {
                cb.onSuccess(body.getShipments(), headers);
                return true;
            }
        });
    }

    /**
     * The current state of the given shipments, and the news.
     */
    public void getNewsAndShipments(List<String> conNos, ApiCallback<NewsShipmentsResponse> cb) {
        trackingApi.getNewsAndShipments(conNos).enqueue(new Answer<NewsShipmentsResponse>(cb));
    }

    /**
     * Turns the push notifications of ldv on for this device's token.
     */
    public void subscribeLdvWithToken(String ldv, ApiCallback<NewsShipmentsResponse> cb) {
        trackingApi.subscribe(ldv, TntFirebaseMessagingService.getToken()).enqueue(new Answer<NewsShipmentsResponse>(cb));
    }

    /**
     * Turns the push notifications of ldv off for this device's token.
     */
    public void unsubscribeLdvWithToken(String ldv, ApiCallback<NewsShipmentsResponse> cb) {
        trackingApi.unsubscribe(ldv, TntFirebaseMessagingService.getToken()).enqueue(new Answer<NewsShipmentsResponse>(cb));
    }

    /**
     * The RAD options of a shipment. The shipment itself is fetched too and stored in the default
     * Realm, and the answer carries its consignment number.
     */
    public void fetchLdvInfo(final String ldv, String cap, String province, final ApiCallback<ShipmentDetails> cb) {
        trackingApi.fetchLdvInfo(ldv, cap, province).enqueue(new Answer<ShipmentDetails>(cb) {
            @Override
            boolean success(final ShipmentDetails details, final Map headers) {
                // The code type is detected on the upper-cased ldv, while ldv itself is sent as
                // given, with an empty ref.
                IdentifierPatterns.CodeType type = IdentifierPatterns.detectCodeType(ldv.toUpperCase());
                // The inner Answer reuses cb, so a failed search reports onError and onFinished
                // with the search's status; on success the caller gets the first call's headers.
                trackingApi.searchByType(type.getLabel(), ldv, "").enqueue(new Answer<NewsShipmentsResponse>(cb) {
                    @Override
                    boolean success(NewsShipmentsResponse body, Map searchHeaders) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        for (Shipment shipment : body.getShipments()) {
                            AnalyticsTracker.getInstance().prepareShipment(realm, shipment);
                            realm.copyToRealmOrUpdate(shipment);
                            // Each returned shipment overwrites the number, so details ends with
                            // the last one's; with no shipments it keeps its previous value.
                            details.setConNo(shipment.getConNo());
                        }
                        realm.commitTransaction();
                        cb.onSuccess(details, headers);
                        return true;
                    }
                });
                // False keeps the first response from sending onFinished, so the caller gets
                // exactly one onFinished, from the search call.
                return false;
            }
        });
    }

    public void updateReceiverRequest(Shipment shipment, ShipmentDetails details, String date, String companyName, String address,
                                      String contact, String phone, String note, ApiCallback<ShipmentInfo> cb) {
        // The shipment's consignment number goes as ldv and the RAD details' shipping number as
        // shippingNumber; the other three update requests do the same.
        trackingApi.updateReceiver(shipment.getConNo(), details.getShippingNumber(), date, companyName, address, contact, phone, note)
                .enqueue(new Answer<ShipmentInfo>(cb));
    }

    public void updateContactRequest(Shipment shipment, ShipmentDetails details, String date, String contact, String phone, String note,
                                     ApiCallback<ShipmentInfo> cb) {
        trackingApi.updateContact(shipment.getConNo(), details.getShippingNumber(), date, contact, phone, note)
                .enqueue(new Answer<ShipmentInfo>(cb));
    }

    public void updateShipmentDelivery(Shipment shipment, ShipmentDetails details, String depotCode, String date, ApiCallback<ShipmentInfo> cb) {
        trackingApi.updateDelivery(shipment.getConNo(), details.getShippingNumber(), depotCode, date).enqueue(new Answer<ShipmentInfo>(cb));
    }

    public void updatePointRequest(Shipment shipment, ShipmentDetails details, String pointCode, String address, String date,
                                   ApiCallback<ShipmentInfo> cb) {
        trackingApi.updatePoint(shipment.getConNo(), details.getShippingNumber(), pointCode, address, date).enqueue(new Answer<ShipmentInfo>(cb));
    }

    /**
     * The check-in of a held shipment (HID) by the key of its link.
     */
    public void fetchShipmentByKeyRequest(String key, ApiCallback<CheckinResponse> cb) {
        trackingApi.fetchCheckin(key).enqueue(new Answer<CheckinResponse>(cb));
    }

    /**
     * Sends the HID choice of a check-in, with the note and third-person data set on it.
     */
    public void sendShipment(CheckinResponse checkin, int hidType, ApiCallback<CheckinResponse> cb) {
        // The key, note and third-person fields are read from the checkin object, so they must be
        // set on it before the call.
        trackingApi.sendCheckin(checkin.getKey(), hidType, checkin.getNote(), checkin.getRagioneSociale(), checkin.getAddress(),
                checkin.getLocality()).enqueue(new Answer<CheckinResponse>(cb));
    }

    /**
     * Transit times between two depot localities.
     */
    public void fetchDepotRouteRequest(DepotLocation from, DepotLocation to, ApiCallback<TimingResponse> cb) {
        trackingApi.fetchRoute(locality(from), locality(to)).enqueue(new Answer<TimingResponse>(cb));
    }

    private static String locality(DepotLocation location) {
        // Example: cap 12345, town Town and province PR give 12345::Town::PR.
        return location.getCap() + "::" + location.getTown() + "::" + location.getProvince();
    }

    /**
     * The service points; they are also stored in the default Realm.
     */
    public void fetchPoints(final ApiCallback<List<Point>> cb) {
        // Points are stored before the callback runs, so code that reads the default Realm from
        // onSuccess already sees them.
        depotApi.getPoints().enqueue(new Answer<List<Point>>(cb) {
            @Override
            boolean success(List<Point> points, Map headers) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                for (Point point : points) {
                    realm.copyToRealmOrUpdate(point);
                }
                realm.commitTransaction();
                cb.onSuccess(points, headers);
                return true;
            }
        });
    }

    /**
     * Answers a Retrofit call (on the main thread, where Retrofit delivers on Android). By default
     * the body itself is the result; success() returns false when it hands the callback on to a
     * further call, which then finishes it.
     */
    private class Answer<T> implements Callback<T> {

        private final ApiCallback cb;

        Answer(ApiCallback cb) {
            this.cb = cb;
        }

        /**
         * The cast is unchecked because cb is a raw ApiCallback shared by every body type.
         */
        @SuppressWarnings("unchecked")
        boolean success(T body, Map headers) {
            cb.onSuccess(body, headers);
            return true;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // Only bodies extending BaseResponse carry an Error block; list bodies such as points
            // and localities are never checked for one.
            ApiResponse error = body instanceof BaseResponse ? ((BaseResponse) body).getError() : null;
            boolean finished = true;
            // Retrofit gives no body for a non-2xx status, so such an answer gets the
            // network_error message too, while onFinished still receives the real code, for
            // example 500.
            if (body == null) {
                fail(null, context.getString(R.string.network_error));
            } else if (error != null && error.hasError()) {
                fail(null, error.getUserMessage());
            } else {
                // Headers are passed as a map from each header name to the list of its values.
                finished = success(body, response.headers().toMultimap());
            }
            // Order per request: onError or onSuccess, then onFinished. A success that returned
            // false leaves onFinished to the call it chained.
            if (finished && cb != null) {
                cb.onFinished(response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // No HTTP answer came, so after the error is logged and reported the status given is
            // -1.
            CrashlyticsLogger.logException("TntNetworkManager", "request failed", t);
            fail(t, context.getString(R.string.network_error));
            if (cb != null) {
                cb.onFinished(-1);
            }
        }

        private void fail(Throwable t, String message) {
            if (cb != null) {
                cb.onError(t, message);
            }
        }
    }
}
