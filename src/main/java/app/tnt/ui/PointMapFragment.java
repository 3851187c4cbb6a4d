/*
 * Shows collection points on a Google map in one of two modes, chosen by whether shipment details
 * have been set. In shipment mode, markers are placed once for the depot and pickup points inside
 * a fixed latitude and longitude box, and the camera is centred on them. Tapping an info window
 * then asks for confirmation, sends a delivery-change request and opens a follow-up screen on
 * success. Without shipment details, each time the camera stops, stored points in the visible
 * region are read from Realm and given markers, and an info window opens a detail dialog with a
 * navigation link. markerPositions stops a position from getting two markers, and selectedMarker
 * tracks the marker drawn with the big icon.
 */
package app.tnt.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceSelectionListener;

import io.realm.Realm;
import io.realm.RealmResults;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Point;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PointMapFragment extends SupportMapFragment implements OnMapReadyCallback, PlaceSelectionListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady; loadMarkers does nothing while it is null.
     */
    public GoogleMap map;

    /**
     * Created in onCreate, before the map exists, so that onMapReady can install it; lifecycle
     * events are forwarded to it.
     */
    public MapInfoAdapter infoAdapter;

    /**
     * A non-null value puts loadMarkers, moveCamera and onInfoWindowClick into shipment mode.
     */
    public ShipmentDetails shipmentInfo;

    /**
     * Positions that already have a marker. In the shown code it is created empty in onCreate and
     * only grows after that, so a position keeps its single marker for the fragment's life.
     */
    public List<LatLng> markerPositions;

    /**
     * The marker currently drawn with the big icon, or null when none is selected.
     */
    public Marker selectedMarker;

    /**
     * Set after the first shipment placement, so that later camera-idle calls neither add the
     * points again nor recentre the camera.
     */
    public boolean boundsFitted;

    public static PointMapFragment newInstance(Bundle params) {
        // The bundle is attached with setArguments, so it survives recreation of the fragment.
        PointMapFragment fragment = new PointMapFragment();
        fragment.setArguments(params);
        return fragment;
    }

    public final void setTextOrDash(TextView view, String text) {
        // TextUtils.isEmpty is true for both null and the empty string, so either case shows " -"
        // with its leading space.
        view.setText(TextUtils.isEmpty(text) ? " -" : text);
    }

    public final void setTextResource(TextView view, int resId) {
        view.setText(resId);
    }

    /**
     * Method to add markers for the shipment points and center the camera on them,
     * or for the stored points in the visible region of the map
     */
    public void loadMarkers() {
        // If setShipmentInfo runs before the map is ready, nothing is placed here; placement waits
        // for a later call, such as the one from onCameraIdle.
        if (map != null) {
            if (shipmentInfo != null) {
                if (!boundsFitted) {
                    // Bounds are inclusive. For example, a point at latitude 45.0 and longitude
                    // 7.68 is placed, while one at latitude 48.0 is skipped. onPlaceSelected
                    // checks the same box.
                    LatLng NEBound = new LatLng(47.0919, 18.5216);
                    LatLng SWBound = new LatLng(36.4483, 6.6255);
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boolean anyIncluded = false;

                    if (shipmentInfo.getDepotList() != null) {
                        for (Point point : shipmentInfo.getDepotList()) {
                            if (point.getLat() >= SWBound.latitude && point.getLat() <= NEBound.latitude && point.getLon() >= SWBound.longitude && point.getLon() <= NEBound.longitude) {
                                // The type is written into the Point before addMarker, because
                                // markerIconFor chooses the pin from it and onInfoWindowClick
                                // later branches on it.
                                point.setPointType("Filiale TNT");
                                boundsBuilder.include(new LatLng(point.getLat(), point.getLon()));
                                anyIncluded = true;
                                addMarker(point);
                            }
                        }
                    }

                    if (shipmentInfo.getPickupPointList() != null) {
                        for (Point point : shipmentInfo.getPickupPointList()) {
                            if (point.getLat() >= SWBound.latitude && point.getLat() <= NEBound.latitude && point.getLon() >= SWBound.longitude && point.getLon() <= NEBound.longitude) {
                                // Pickup points get a type other than "Filiale TNT", so
                                // markerIconFor gives them point pins and onInfoWindowClick sends
                                // them to the default branch.
                                point.setPointType("TNT Point");
                                boundsBuilder.include(new LatLng(point.getLat(), point.getLon()));
                                anyIncluded = true;
                                addMarker(point);
                            }
                        }
                    }
                    // The camera moves to the centre of the included points rather than fitting
                    // them, and zoom is fixed by moveCamera. For example, points at latitudes 44
                    // and 46 give a centre latitude of 45. With no point in the box it stays put.
                    if (anyIncluded) {
                        LatLng center = boundsBuilder.build().getCenter();
                        moveCamera(center);
                    }
                    // Set even when no point fell inside the box, so the shipment placement is
                    // attempted only once.
                    boundsFitted = true;
                }

            } else {
                // Browse mode: the query uses strict greaterThan and lessThan, so a point lying
                // exactly on the edge of the visible region is left out.
                LatLngBounds visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;

                Realm realm = Realm.getDefaultInstance();
                RealmResults<Point> points = realm.where(Point.class)
                        .greaterThan("lat", visibleBounds.southwest.latitude)
                        .greaterThan("lon", visibleBounds.southwest.longitude)
                        .lessThan("lat", visibleBounds.northeast.latitude)
                        .lessThan("lon", visibleBounds.northeast.longitude)
                        .findAll();

                // addMarker skips positions it has already marked, so repeated camera-idle calls
                // add only the newly visible points.
                for (Point point : points) {
                    addMarker(point);
                }
            }
        }
    }

    public void setShipmentInfo(ShipmentDetails shipmentInfo) {
        // The adapter is switched to shipment mode here if it already exists; onMapReady sets the
        // mode again from this field, so the order of the two calls does not matter.
        this.shipmentInfo = shipmentInfo;

        if (infoAdapter != null)
            infoAdapter.setShipmentMode(true);

        loadMarkers();
    }

    /**
     * Method to add marker on point position, unless one is already there
     */
    public final void addMarker(Point point) {
        // Duplicates are found by exact coordinates. Two points at the same position get a single
        // marker, which carries the first point as its tag.
        LatLng position = new LatLng(point.getLat(), point.getLon());
        if (!markerPositions.contains(position)) {
            markerPositions.add(position);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(markerIconFor(point.getPointType(), false));

            MarkerOptions options = new MarkerOptions()
                    .position(position)
                    .title(point.getCode())
                    .icon(icon)
                    .snippet(point.getCompanyName());

            Marker marker = map.addMarker(options);

            // The tag holds the Point; resetSelectedMarker, onMarkerClick and onInfoWindowClick
            // cast it back.
            marker.setTag(point);
        }
    }

    public final int markerIconFor(String pointType, boolean big) {
        if (big) {
            // The comparison ignores case. For example, "filiale tnt" with big set to true gives
            // pin_depot_big, and any other type gives a point pin.
            return pointType.equalsIgnoreCase("Filiale TNT") ? R.drawable.pin_depot_big : R.drawable.pin_point_big;
        } else {
            return pointType.equalsIgnoreCase("Filiale TNT") ? R.drawable.pin_depot : R.drawable.pin_point;
        }

    }

    public final void resetSelectedMarker() {
        // Restores the small icon of the previous selection. The field is cleared whether or not a
        // marker was selected.
        if (selectedMarker != null) {
            Point selectedPoint = (Point) selectedMarker.getTag();
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(markerIconFor(selectedPoint.getPointType(), false));
            selectedMarker.setIcon(icon);
        }
        selectedMarker = null;
    }

    public final void moveCamera(LatLng latLng) {
        CameraPosition position;
        // Zoom is 10 in shipment mode and 12 otherwise. The camera is animated, and onMapReady
        // clamps zoom to the range 10 to 15.
        if (shipmentInfo != null) {
            position = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(10f)
                    .build();
        } else {
            position = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(12f)
                    .build();

        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    @Override
    public void onCameraIdle() {
        // Runs after every camera stop. In shipment mode it does nothing once boundsFitted is set,
        // and in browse mode it loads the newly visible points.
        loadMarkers();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is reset on each creation. getMapAsync later delivers the map to onMapReady, and
        // only then can markers be placed.
        map = null;
        boundsFitted = false;
        markerPositions = new ArrayList<>();
        infoAdapter = new MapInfoAdapter(getActivity(), LayoutInflater.from(getActivity()));
        getMapAsync(this);
    }

    @Override
    public void onError(Status status) {
        // Called when place selection fails; the status is only logged.
        CrashlyticsLogger.logDebug("ParcelTracker", "An error occurred: " + status);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag was set by addMarker, so every marker added by this fragment carries its Point.
        final Point point = (Point) marker.getTag();

        // Shipment mode: the tap asks the user to confirm that the shipment should be redirected
        // to this point.
        if (shipmentInfo != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rad_hid_map_dialog);
            dialog.setCancelable(true);

            TextView messageTextView = dialog.findViewById(R.id.messageTextView);
            String message = getString(R.string.rad_map_dialog_desc);
            // The -ADDRESS- and -POINTTYPE- placeholders in the string resource are filled in, and
            // the result is rendered as HTML. The two-argument fromHtml is used from API 24, and
            // the older form before that.
            message = message.replace("-ADDRESS-", point.getAddress());
            if ("Filiale TNT".equals(point.getPointType()))
                message = message.replace("-POINTTYPE-", getString(R.string.fedex_deposit));
            else
                message = message.replace("-POINTTYPE-", getString(R.string.fedex_location));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageTextView.setText(Html.fromHtml(message));
            }

            dialog.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Realm realmDialog = Realm.getDefaultInstance();
                    // The stored Shipment is looked up by the conNo that was set on shipmentInfo;
                    // its number is later put into the extras.
                    Shipment shipment = realmDialog.where(Shipment.class).equalTo("conNo", shipmentInfo.getConNo()).findFirst();
                    dialog.dismiss();
                    // "Filiale TNT" sends a depot delivery update with the depot list date, and
                    // any other type sends a point request with the address and the pickup list
                    // date. Both branches show progress, hide it when the request finishes, and
                    // show an error dialog on failure.
                    switch (point.getPointType()) {
                        case "Filiale TNT":
                            AnalyticsTracker.getInstance().showProgress(getActivity());
                            TntNetworkManager.getInstance().updateShipmentDelivery(shipment, shipmentInfo, point.getCode(), shipmentInfo.getDepotListDate(), new ApiCallback<ShipmentInfo>() {
                                @Override
                                public void onFinished(int statusCode) {
                                    AnalyticsTracker.getInstance().hideProgress();
                                }

                                @Override
                                public void onError(Throwable t, String errorMessage) {
                                    AnalyticsTracker.getInstance().showError(getActivity(), errorMessage, true);
                                }

                                @Override
                                public void onSuccess(ShipmentInfo response, Map headers) {
                                    // A screen left before the answer came opens nothing.
                                    if (!isAdded()) return;

                                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);

                                    Bundle extras = new Bundle();

                                    extras.putString("ARG_TNT", "ARG_TNT_RAD_FINAL");

                                    // The list date is parsed as day, month and year separated by
                                    // slashes, in the default time zone. If parsing fails, the
                                    // millisecond extra is set to -1.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    Date shippingDate = null;
                                    try {
                                        shippingDate = sdf.parse(shipmentInfo.getDepotListDate());
                                    } catch (ParseException e) {
                                        CrashlyticsLogger.logException("TNTManager", "error", e);
                                    }
                                    extras.putLong("ARG_TNT_RAD_DATE_MILLISEC", shippingDate != null ? shippingDate.getTime() : -1);
                                    extras.putString("ARG_TNT_RAD_TYPE", "ARG_TNT_RAD_TYPE_DEPOT");
                                    extras.putString("ARG_TNT_RAD_CONNO", shipment.getConNo());
                                    // The calendar message falls back to the point's description
                                    // when the company name is null or empty.
                                    if (TextUtils.isEmpty(point.getCompanyName())) {
                                        extras.putString("ARG_TNT_RAD_CALENDAR_MESSAGE", point.getDesc());
                                    } else {
                                        extras.putString("ARG_TNT_RAD_CALENDAR_MESSAGE", point.getCompanyName());
                                    }


                                    intent.putExtra("EXTRA_KEY_BUNDLE", extras);


                                    startActivity(intent);

                                }
                            });

                            // Ends the click handler after the depot request, so it does not fall
                            // through to the default branch.
                            return;
                        default:
                            AnalyticsTracker.getInstance().showProgress(getActivity());
                            TntNetworkManager.getInstance().updatePointRequest(shipment, shipmentInfo, point.getCode(), point.getAddress(), shipmentInfo.getPickupPointListDate(), new ApiCallback<ShipmentInfo>() {
                                @Override
                                public void onFinished(int statusCode) {
                                    AnalyticsTracker.getInstance().hideProgress();
                                }

                                @Override
                                public void onError(Throwable t, String errorMessage) {
                                    AnalyticsTracker.getInstance().showError(getActivity(), errorMessage, true);
                                }

                                @Override
                                public void onSuccess(ShipmentInfo response, Map headers) {
                                    // A screen left before the answer came opens nothing.
                                    if (!isAdded()) return;
                                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);

                                    Bundle extras = new Bundle();

                                    extras.putString("ARG_TNT", "ARG_TNT_RAD_FINAL");

                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    Date shippingDate = null;
                                    try {
                                        // Same handling as the depot branch, but it uses the
                                        // pickup list date and the point type value.
                                        shippingDate = sdf.parse(shipmentInfo.getPickupPointListDate());
                                    } catch (ParseException e) {
                                        CrashlyticsLogger.logException("Error", "error", e);
                                    }
                                    extras.putLong("ARG_TNT_RAD_DATE_MILLISEC", shippingDate != null ? shippingDate.getTime() : -1);
                                    extras.putString("ARG_TNT_RAD_TYPE", "ARG_TNT_RAD_TYPE_POINT");
                                    extras.putString("ARG_TNT_RAD_CONNO", shipment.getConNo());
                                    if (TextUtils.isEmpty(point.getCompanyName())) {
                                        extras.putString("ARG_TNT_RAD_CALENDAR_MESSAGE", point.getDesc());
                                    } else {
                                        extras.putString("ARG_TNT_RAD_CALENDAR_MESSAGE", point.getCompanyName());
                                    }


                                    intent.putExtra("EXTRA_KEY_BUNDLE", extras);


                                    startActivity(intent);

                                }
                            });
                    }
                }
            });

            dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();


                }
            });

            dialog.show();

        } else {

            // Browse mode: the dialog only shows the point's details and a navigation link, and
            // sends no request.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.map_info_dialog);
            dialog.setCancelable(true);

            TextView pointTitle = dialog.findViewById(R.id.pointTitleTextView);
            TextView pointAddress = dialog.findViewById(R.id.pointAddressTextView);
            TextView pointTiming = dialog.findViewById(R.id.pointTimingTextView);

            TextView pointClosingTextView = dialog.findViewById(R.id.pointClosingTextView);
            TextView pointCashLimitTextView = dialog.findViewById(R.id.pointCashLimitTextView);
            TextView pointBancomatTextView = dialog.findViewById(R.id.pointBancomatTextView);
            TextView pointMarkTextView = dialog.findViewById(R.id.pointMarkTextView);
            TextView pointCarteEscluseTextView = dialog.findViewById(R.id.pointCarteEscluseTextView);
            TextView pointLimitePesoTextView = dialog.findViewById(R.id.pointLimitePesoTextView);
            TextView pointLimiteDimensioniTextView = dialog.findViewById(R.id.pointLimiteDimensioniTextView);
            TextView pointOraColliTextView = dialog.findViewById(R.id.pointOraColliTextView);

            Button pointNavigationLayout = dialog.findViewById(R.id.pointNavigationLayout);

            // With an empty primary time, only the secondary time is shown; otherwise both are
            // shown on separate lines.
            String time = point.getPriTime().length() == 0 ? point.getSecTime() : point.getPriTime() + "\n" + point.getSecTime();
            pointTiming.setText(time);

            // A depot shows its company name as it is; other types pass the name through the
            // fedex_point_prefix format string.
            if (point.getPointType().equals("Filiale TNT"))
                pointTitle.setText(point.getCompanyName());
            else
                pointTitle.setText(String.format(getString(R.string.fedex_point_prefix), point.getCompanyName()));


            setTextOrDash(pointClosingTextView, point.getCloDays());
            setTextOrDash(pointCashLimitTextView, point.getCashPaymentLimit());
            setTextResource(pointBancomatTextView, point.isBancomatAvailable() ? R.string.tnt_yes : R.string.tnt_no);
            setTextResource(pointMarkTextView, point.isHidAvailable() ? R.string.tnt_yes : R.string.tnt_no);
            setTextOrDash(pointCarteEscluseTextView, point.getCcNotAvailable());
            setTextOrDash(pointLimitePesoTextView, point.getMaximunWeightLimits());
            setTextOrDash(pointLimiteDimensioniTextView, point.getMaximunSizeLimits());

            // The pickup time is cut to its first five characters, so "14:30:00" shows as "14:30",
            // and an empty value shows as " -".
            if (TextUtils.isEmpty(point.getPickupTime())) {
                setTextOrDash(pointOraColliTextView, "");
            } else if (point.getPickupTime().length() > 5) {
                setTextOrDash(pointOraColliTextView, point.getPickupTime().substring(0, 5));
            } else {
                setTextOrDash(pointOraColliTextView, point.getPickupTime());
            }

            pointAddress.setText(point.getAddress() + "\n" + point.getTown() + ", " + point.getPostCode()
                    + ", " + point.getProvince());

            pointNavigationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a maps URL carrying the point as destination lets the
                    // system choose which app shows the route.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + point.getLat() + ", " + point.getLon()));
                    startActivity(intent);
                }
            });

            dialog.show();
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map clears the selection and shrinks its icon.
        resetSelectedMarker();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        // Compass, rotation and tilt are turned off, and zoom is limited to 10 through 15, so
        // moveCamera's zoom of 10 or 12 always lies in range.
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(true);

        map.setMaxZoomPreference(15f);
        map.setMinZoomPreference(10f);

        // The my-location layer is enabled only if fine or coarse location permission was already
        // granted; no permission is requested here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setInfoWindowAdapter(infoAdapter);
        map.setOnInfoWindowClickListener(this);
        map.setOnCameraIdleListener(this);

        // Syncs the adapter mode for the case where setShipmentInfo ran before the map was ready.
        if (infoAdapter != null)
            infoAdapter.setShipmentMode(shipmentInfo != null);

        // In browse mode the camera starts at fixed coordinates, and the camera-idle event that
        // follows triggers the first loadMarkers. In shipment mode, loadMarkers does the centring
        // instead.
        if (shipmentInfo == null) {
            LatLng centerItaly = new LatLng(45.070312, 7.6868565);
            moveCamera(centerItaly);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        resetSelectedMarker();
        // The previous selection is reset first, so at most one marker shows the big icon.
        Point selectedPoint = (Point) marker.getTag();

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(markerIconFor(selectedPoint.getPointType(), true));
        marker.setIcon(icon);
        selectedMarker = marker;
        // Returning false keeps the map's default handling, which shows the info window and
        // centres the marker.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter receives each lifecycle event right after the fragment's own super call.
        infoAdapter.onPause();
    }

    @Override
    public void onPlaceSelected(Place place) {
        LatLng NEBound = new LatLng(47.0919, 18.5216);
        LatLng SWBound = new LatLng(36.4483, 6.6255);

        // Only places inside the same box that loadMarkers uses move the camera; a place outside
        // it shows a warning dialog and leaves the camera where it is.
        if (place.getLatLng().latitude >= SWBound.latitude && place.getLatLng().latitude <= NEBound.latitude
                && place.getLatLng().longitude >= SWBound.longitude && place.getLatLng().longitude <= NEBound.longitude) {

            moveCamera(place.getLatLng());

        } else {

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.find_tnt_map_dialog_warning)
                    .setMessage(R.string.find_tnt_map_dialog_message)
                    .setNeutralButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        infoAdapter.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        infoAdapter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        infoAdapter.onStop();
    }
}
