/*
 * Extends the point map with a fetch on creation and a place search above it. onCreate starts
 * fetchPoints once per fragment instance: on success loadMarkers runs, on error a cancelable
 * dialog shows the message, and the status-only callback does nothing. onCreateView puts the map
 * below the search layout, and onViewCreated then wires the search fragment inside that layout to
 * this fragment.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.libraries.places.compat.ui.SupportPlaceAutocompleteFragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Point;

import java.util.List;
import java.util.Map;

/**
 * Find screen: the point map in browse mode. The service points are fetched into the store when
 * the screen opens; the markers of the visible region follow once they are stored. A place search
 * above the map hands the picked place to onPlaceSelected.
 */
public class FindTntFragment extends PointMapFragment {

    public static FindTntFragment newInstance(Bundle params) {
        FindTntFragment fragment = new FindTntFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs again on every creation, including after a recreation, so the points are fetched
        // each time.
        TntNetworkManager.getInstance().fetchPoints(new ApiCallback<List<Point>>() {
            @Override
            public void onFinished(int statusCode) {
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                // getActivity may be null once the fragment is detached; showError then shows
                // nothing.
                AnalyticsTracker.getInstance().showError(getActivity(), msg, true);
            }

            @Override
            public void onSuccess(List<Point> points, Map headers) {
                // The list handed in is not used here; loadMarkers works from the map's own state.
                loadMarkers();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.fragment_find_tnt, container, false);
        // A height of 0 with weight 1 makes the map take whatever height the search layout leaves.
        content.addView(super.onCreateView(inflater, content, savedInstanceState), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the map is set up before the search listener. The search fragment
        // is looked up in the child fragment manager by its id, and a missing one throws
        // NullPointerException on the next line.
        super.onViewCreated(view, savedInstanceState);
        ((SupportPlaceAutocompleteFragment) getChildFragmentManager().findFragmentById(R.id.placeAutocompleteFragment)).setOnPlaceSelectedListener(this);
    }
}
