/*
 * Builds the whole info window for a marker whose tag is a Point, filling in the company name, the
 * address with its town, and a hint. The hint depends on shipmentMode, which the owner sets before
 * markers are tapped.
 */
package app.tnt.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Point;

/**
 * Info window of a point's marker: its name and address, and what a tap on the window does
 * (choose the point in shipment mode, show its details otherwise).
 */
public class MapInfoAdapter implements GoogleMap.InfoWindowAdapter {

    public final LayoutInflater inflater;
    public boolean shipmentMode;

    public MapInfoAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setShipmentMode(boolean shipmentMode) {
        this.shipmentMode = shipmentMode;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Tags must be Point objects: any other tag fails the cast, and a marker without a tag
        // leaves point null.
        Point point = (Point) marker.getTag();
        // No parent is passed, because the map draws the returned view itself.
        View view = inflater.inflate(R.layout.map_info_window, null);
        ((TextView) view.findViewById(R.id.infoTitleTextView)).setText(point.getCompanyName());
        ((TextView) view.findViewById(R.id.infoAddressTextView)).setText(point.getAddress() + ", " + point.getTown());
        ((TextView) view.findViewById(R.id.infoHintTextView)).setText(shipmentMode ? R.string.map_info_choose : R.string.map_info_details);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, the map does not ask for contents.
        return null;
    }

    /**
     * The window is built afresh for each marker, so there is nothing to start, pause or stop.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
