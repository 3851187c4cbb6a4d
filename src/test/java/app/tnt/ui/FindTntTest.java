/*
 * Robolectric tests of the find screen's map, run against the stub server that TestServer starts
 * once per class before any activity exists. open builds TNTNoDrawerActivity with the FIND_TNT
 * screen type, waits until the fragment's map holds markers, and drains the main looper. marker
 * looks up a marker by the code of the Point in its tag. The tests check three things: that
 * markers cover exactly the stored points inside the visible region, each once; that a depot's
 * info dialog shows its fields and starts navigation; and that a picked place either moves the
 * camera or warns.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Point;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindTntTest {

    /** Before the app starts, so the network manager it creates talks to the stub server. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The find screen as the app opens it, once the fetched points are stored and marked. */
    static FindTntFragment open() {
        Intent intent = new Intent().putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.FIND_TNT);
        TNTNoDrawerActivity activity = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        FindTntFragment fragment = (FindTntFragment) activity.getFragment();
        // Points arrive from the network asynchronously, and map itself is null until the map is
        // ready, so both conditions are polled.
        TestServer.await(() -> fragment.map != null && !fragment.map.getMarkers().isEmpty());
        // Runs main-thread work queued by the load, so the test reads a settled map.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static Marker marker(GoogleMap map, String code) {
        for (Marker marker : map.getMarkers()) {
            // Every marker carries the Point it shows as its tag; an untagged marker would fail
            // here with an exception rather than be skipped.
            if (((Point) marker.getTag()).getCode().equals(code)) return marker;
        }
        throw new AssertionError("no marker for " + code);
    }

    @Test
    public void markersForTheStoredPointsInsideTheVisibleRegionOnlyNoneTwice() {
        FindTntFragment fragment = open();
        GoogleMap map = fragment.map;
        // The camera starts at a fixed centre at zoom 12, which fixes the visible region the next
        // checks use.
        assertEquals(45.070312, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        Set<String> inside = new HashSet<>();
        int stored = 0;
        // Reads every point the fetch stored, on screen or not; stored counts them all.
        for (Point point : Realm.getDefaultInstance().where(Point.class).findAll()) {
            stored++;
            // Strict comparisons, so a point lying exactly on the edge of the bounds counts as
            // outside here.
            if (point.getLat() > visible.southwest.latitude && point.getLat() < visible.northeast.latitude
                    && point.getLon() > visible.southwest.longitude && point.getLon() < visible.northeast.longitude) {
                inside.add(point.getCode());
            }
        }
        // Requires some points to be shown and some to be left out, otherwise the equality below
        // would pass without proving any filtering.
        assertTrue(inside.size() > 1 && inside.size() < stored);
        Set<String> marked = new HashSet<>();
        for (Marker marker : map.getMarkers()) marked.add(((Point) marker.getTag()).getCode());
        assertEquals(inside, marked);
        // The set comparison hides duplicates; matching the raw marker count proves no code was
        // marked twice.
        assertEquals(inside.size(), map.getMarkers().size());

        // A tap centres the camera on the marker; the camera idle that follows loads the region again.
        map.tapMarker(map.getMarkers().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Set<LatLng> positions = new HashSet<>();
        // add returns false on a repeated position, so the reload after the tap must not stack a
        // second marker on an existing one.
        for (Marker marker : map.getMarkers()) assertTrue(positions.add(marker.getPosition()));
    }

    @Test
    public void infoDialogShowsThePointAndNavigatesToIt() {
        FindTntFragment fragment = open();
        Marker depot = marker(fragment.map, "D-TO1");
        fragment.map.tapMarker(depot);
        // The selected depot switches to its big pin.
        assertEquals(R.drawable.pin_depot_big, depot.getIcon().getResourceId());
        fragment.getView().findViewById(R.id.infoWindowLayout).performClick();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each pair is the expected text and the view id written as a string, parsed back into an
        // int in the loop below.
        String[][] fields = {
                {"TNT Torino", "" + R.id.pointTitleTextView},
                {"Corso Vercelli 120\nTorino, 10155, TO", "" + R.id.pointAddressTextView},
                {"08:30-12:30\n14:00-18:00", "" + R.id.pointTimingTextView},
                {"Sabato, Domenica", "" + R.id.pointClosingTextView},
                {" -", "" + R.id.pointCashLimitTextView},
                {"No", "" + R.id.pointBancomatTextView},
                {"Sì", "" + R.id.pointMarkTextView},
                {"17:30", "" + R.id.pointOraColliTextView}};
        for (String[] field : fields) {
            assertEquals(field[0], ((TextView) dialog.findViewById(Integer.parseInt(field[1]))).getText().toString());
        }
        // Navigation starts an ACTION_VIEW intent to a Google Maps directions address built from
        // the depot's latitude and longitude.
        dialog.findViewById(R.id.pointNavigationLayout).performClick();
        Intent navigation = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("http://maps.google.com/maps?daddr=45.092, 7.698", navigation.getDataString());

        // A tap on empty map deselects the depot, and its pin returns to the small icon.
        fragment.map.tapMap(new LatLng(45.0, 7.6));
        assertEquals(R.drawable.pin_depot, depot.getIcon().getResourceId());
    }

    /** Types into the place search above the map and taps the only suggestion. */
    private static void pick(FindTntFragment fragment, String typed, String expected) {
        // The child fragment's root view is the AutoCompleteTextView itself.
        AutoCompleteTextView field = (AutoCompleteTextView) fragment.getChildFragmentManager()
                .findFragmentById(R.id.placeAutocompleteFragment).getView();
        field.requestFocus();
        field.setText(typed);
        // Suggestions arrive asynchronously, so the test waits until the adapter has any before
        // checking for exactly one.
        TestServer.await(() -> field.getAdapter().getCount() > 0);
        assertEquals(1, field.getAdapter().getCount());
        assertEquals(expected, field.getAdapter().getItem(0));
        // A Robolectric window reports itself gone, so the filter's answer does not open the list itself.
        field.showDropDown();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The list has no children until it is measured and laid out, so getChildAt(0) would be
        // null without this fixed 480 by 400 layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        // Goes through the item click path a finger tap would take, with position 0 matching the
        // single suggestion.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedPlaceInsideTheBoxMovesTheCameraOutsideItWarns() {
        FindTntFragment fragment = open();
        // The first place lies outside the box: the warning dialog appears and the camera keeps
        // its start latitude.
        pick(fragment, "PARI", "Parigi");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(fragment.getString(R.string.find_tnt_map_dialog_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(45.070312, fragment.map.getCameraPosition().target.latitude, 1e-9);

        // Dismissed so that, if the second pick opens no dialog, getLatestDialog still returns
        // this one and isShowing reads false.
        ShadowDialog.getLatestDialog().dismiss();
        pick(fragment, "ologn", "Bologna");
        // The second place lies inside the box, so the camera target equals its coordinates
        // exactly.
        assertEquals(new LatLng(44.4949, 11.3426), fragment.map.getCameraPosition().target);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
