/*
 * Robolectric tests of the RAD flow against the stub server. The first step takes a consignment
 * number, postal code and province; each later step is a new TNTNoDrawerActivity whose
 * BackBlockingFragment hosts the step fragment in radStepContainer. open builds an activity from
 * an intent and drains the looper. next waits for the started intent and opens it, step digs out
 * the current step fragment, and finalStep also checks that back is blocked. Two tests follow the
 * same-address and depot paths to the final step and read the server's RadChoices. The others
 * check refusals, depots off the map and a shipment deleted mid-flow.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.network.models.Point;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.text.SimpleDateFormat;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TntStubServer;

@RunWith(RobolectricTestRunner.class)
public class RadTest {

    /**
     * Set in the BeforeClass method so the tests can read what the server recorded.
     */
    static TntStubServer server;

    /** Before the app starts, so the network manager it creates talks to the stub server. */
    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** The RAD screen as the drawer opens it, or the step the previous activity asked for. */
    static TNTNoDrawerActivity open(Intent intent) {
        TNTNoDrawerActivity activity = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        // Drains the main looper so fragment transactions and posted work have run before the
        // caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static TNTNoDrawerActivity next(Activity from) {
        // The next step starts only after an asynchronous answer, so the test waits for the
        // started intent before consuming it.
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TNTNoDrawerActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    static Fragment step(TNTNoDrawerActivity activity) {
        // Fails with a ClassCastException if the screen's fragment is not a BackBlockingFragment.
        return ((BackBlockingFragment) activity.getFragment()).getChildFragmentManager().findFragmentById(R.id.radStepContainer);
    }

    static TNTNoDrawerActivity first(String ldv, String cap, String province) {
        TNTNoDrawerActivity activity = open(new Intent().putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD));
        ((EditText) activity.findViewById(R.id.ldvEditText)).setText(ldv);
        ((EditText) activity.findViewById(R.id.capEditText)).setText(cap);
        ((EditText) activity.findViewById(R.id.provinceEditText)).setText(province);
        // Submits the first step without waiting; callers either use next or read the alert.
        activity.findViewById(R.id.nextPointButton).performClick();
        return activity;
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static RadFinalFragment finalStep(Activity from) {
        TNTNoDrawerActivity activity = next(from);
        RadFinalFragment step = (RadFinalFragment) step(activity);
        assertTrue("Back on the final step leads home", ((BackBlockingFragment) activity.getFragment()).blocksBack());
        return step;
    }

    @Test
    public void sameAddressPathFromFirstStepToFinal() throws Exception {
        TNTNoDrawerActivity choice = next(first("TO30000003", "10121", "TO"));
        choice.findViewById(R.id.sameAddressButton).performClick();

        TNTNoDrawerActivity date = next(choice);
        assertEquals("Firenze", ((TextView) date.findViewById(R.id.startDepotTextView)).getText().toString());
        assertEquals("Torino", ((TextView) date.findViewById(R.id.endDepotTextView)).getText().toString());
        ((NumberPicker) date.findViewById(R.id.numberPicker)).setValue(1);
        date.findViewById(R.id.nextButton).performClick();

        TNTNoDrawerActivity address = next(date);
        EditText addressEdit = address.findViewById(R.id.addressEditText);
        assertEquals("Via Roma 15", addressEdit.getText().toString());
        // On the same-address path the address is filled from the shipment and cannot be edited.
        assertFalse(addressEdit.isEnabled());
        // Postal code and province are joined with two spaces.
        assertEquals("10121  TO", ((TextView) address.findViewById(R.id.capProTextView)).getText().toString());
        ((EditText) address.findViewById(R.id.contactEditText)).setText("Mario");
        address.findViewById(R.id.nextButton).performClick();
        // The key is a date in dd/MM/yyyy form, parsed below to check the calendar start time.
        String key = ((RadAddressFragment) step(address)).radResponse.getDateList().get(1).get("Key");
        String userText = ((RadAddressFragment) step(address)).radResponse.getDateList().get(1).get("UserText");
        assertTrue(dialogText(R.id.messageTextView).contains(userText));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();

        RadFinalFragment done = finalStep(address);
        // The server keys RadChoices by consignment number.
        JsonObject choice2 = server.state().getAsJsonObject("RadChoices").getAsJsonObject("TO30000003");
        assertEquals("contact", choice2.get("Type").getAsString());
        assertEquals(key, choice2.get("date").getAsString());
        assertEquals("Mario", choice2.get("contact").getAsString());
        assertEquals("ARG_TNT_RAD_TYPE_SAME_ADDRESS", done.radType);
        assertEquals("TO30000003", done.connoteNumber);

        done.getView().findViewById(R.id.nextAddButton).performClick();
        Intent calendar = shadowOf(done.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertTrue(calendar.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
        // SimpleDateFormat uses the default time zone, so the expected begin time is midnight of
        // the chosen day in that zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse(key).getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("In Via Roma 15", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
        done.getView().findViewById(R.id.nextHomeButton).performClick();
        assertEquals(TNTRootActivity.class.getName(), shadowOf(done.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void depotPathFromFirstStepToFinal() {
        TNTNoDrawerActivity choice = next(first("TO30000003", "10121", "TO"));
        choice.findViewById(R.id.depotButton).performClick();

        TNTNoDrawerActivity mapActivity = next(choice);
        PointMapFragment map = (PointMapFragment) step(mapActivity);
        GoogleMap googleMap = map.map;
        // Only the offered depots: the response's service points stay off this map.
        assertEquals(1, googleMap.getMarkers().size());
        Marker marker = googleMap.getMarkers().get(0);
        assertEquals("D-TO1", ((Point) marker.getTag()).getCode());
        // The camera is centred on the only offered depot.
        assertEquals(45.092, googleMap.getCameraPosition().target.latitude, 1e-9);

        googleMap.tapMarker(marker);
        ((View) ((ViewGroup) map.getView()).findViewById(R.id.infoWindowLayout)).performClick();
        assertTrue(dialogText(R.id.messageTextView).contains("Corso Vercelli 120"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();

        RadFinalFragment done = finalStep(mapActivity);
        JsonObject choice2 = server.state().getAsJsonObject("RadChoices").getAsJsonObject("TO30000003");
        assertEquals("depot", choice2.get("Type").getAsString());
        assertEquals("D-TO1", choice2.get("depot").getAsString());
        assertEquals("ARG_TNT_RAD_TYPE_DEPOT", done.radType);
        // The calendar text is built from the chosen depot's name.
        assertEquals("Presso Filiale Shipco TNT Torino", done.calendarMessage);
        assertTrue(done.dateMillis > 0);
    }

    @Test
    public void missingFieldsAndServerRefusalShowTheirMessage() {
        // An empty postal code fails the local check, so no request is sent; the idle below shows
        // the alert.
        TNTNoDrawerActivity activity = first("TO30000003", "", "TO");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.rad_first_missing_fields), alertMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = first("TO30000003", "10100", "TO");
        // The tracker's loading flag drops when the request ends, which is the signal that the
        // refusal has arrived; the server's text is then shown word for word.
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertEquals("CAP o provincia non corrispondono alla spedizione TO30000003.", alertMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void depotsOutsideTheMapsBoxAndADeletedShipmentCrashNoStep() {
        TNTNoDrawerActivity choice = next(first("TO30000003", "10121", "TO"));
        // The only depot offered lies beyond the box (Geneva): no marker, the camera stays.
        choice.findViewById(R.id.depotButton).performClick();
        // The map intent is taken without being opened, so its serialized response can be changed
        // first.
        Intent mapIntent = shadowOf(choice).getNextStartedActivity();
        ShipmentDetails details = (ShipmentDetails) mapIntent.getBundleExtra("EXTRA_KEY_BUNDLE").getSerializable("ARG_TNT_RAD_RESPONSE");
        for (Point depot : details.getDepotList()) {
            depot.setLat(46.2044);
            depot.setLon(6.1432);
        }
        // The extra is put back, so the map step is built from the altered depots.
        mapIntent.getBundleExtra("EXTRA_KEY_BUNDLE").putSerializable("ARG_TNT_RAD_RESPONSE", details);
        GoogleMap googleMap = ((PointMapFragment) step(open(mapIntent))).map;
        assertEquals(0, googleMap.getMarkers().size());
        // With no marker to centre on, the camera keeps latitude 0, where the map starts.
        assertEquals(0, googleMap.getCameraPosition().target.latitude, 1e-9);

        // The shipment was deleted from the list meanwhile: the date step closes.
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run inside a transaction.
        realm.beginTransaction();
        realm.where(Shipment.class).equalTo("conNo", "TO30000003").findFirst().deleteFromRealm();
        realm.commitTransaction();
        choice.findViewById(R.id.sameAddressButton).performClick();
        // Without the shipment, the date step finishes itself as soon as it opens.
        assertTrue(next(choice).isFinishing());
    }

    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting isShowing keeps the check from reading an older, dismissed dialog.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
