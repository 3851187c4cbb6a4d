/*
 * Exercises the shipment list and detail screens end to end. Shipments are seeded straight into
 * the default Realm, the screens are opened in Robolectric, and results are checked on screen, in
 * Realm and in the stub server's subscription state. The store helper writes exactly one status
 * per shipment, so any extra statuses seen later must have come from a server refresh. Each wait
 * goes through TestServer.await on a visible condition: the refresh layout stopping, the tracker
 * no longer loading, or a Realm row appearing. An idle follows, so callbacks posted after the
 * answer have run.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmList;
import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.network.models.ShipmentStatus;
import stubserver.TntStubServer;

@RunWith(RobolectricTestRunner.class)
public class ShipmentsTest {

    /**
     * Initialising the field starts the server when the class loads, and gives the helpers a
     * handle on its recorded state.
     */
    static final TntStubServer SERVER = TestServer.start();

    /** Stores a shipment as an earlier search left it: one status, code statusCode. */
    private static Shipment store(String conNo, int progress, String statusCode, String replacing, boolean notify) {
        ShipmentStatus status = new ShipmentStatus();
        status.setStatusCode(statusCode);
        status.setStatusDescription("Stato " + statusCode);
        status.setDepot("Filiale");
        Shipment shipment = new Shipment();
        shipment.setConNo(conNo);
        shipment.setNewStatusProgress(progress);
        shipment.setStatusColor("G");
        shipment.setSendTown("Milano");
        shipment.setRcvTown("Roma");
        shipment.setItemNo(3);
        shipment.setReplacingConNo(replacing);
        shipment.setNotificationEnabled(notify);
        shipment.setStatus(new RealmList<ShipmentStatus>());
        shipment.getStatus().add(status);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Shipment stored = realm.copyToRealmOrUpdate(shipment);
        realm.commitTransaction();
        return stored;
    }

    private static Shipment find(String conNo) {
        return Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", conNo).findFirst();
    }

    private static boolean subscribed(String conNo) {
        // The server keeps subscriptions as an object keyed by push token, each holding an array
        // of numbers. getResult is read without waiting, so the token task must already be
        // complete.
        JsonArray ldvs = SERVER.state().getAsJsonObject("Subscriptions")
                .getAsJsonArray(FirebaseMessaging.getInstance().getToken().getResult());
        // A token with no entry yet yields null, which counts as not subscribed.
        return ldvs != null && ldvs.contains(new JsonPrimitive(conNo));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a fresh root activity, so a second call sees whatever was stored in
     * between. The second idle runs UI updates posted by the refresh callback after the layout
     * stopped refreshing.
     */
    private ShipmentListFragment openList(boolean refresh) {
        TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("ARG_REFRESH_LIST", refresh);
        activity.openFragmentType(FragmentScreen.SHIP_LIST, args);
        idle();
        ShipmentListFragment fragment = (ShipmentListFragment) activity.getFragment();
        TestServer.await(() -> !fragment.refreshLayout.isRefreshing());
        idle();
        return fragment;
    }

    private static View row(ShipmentListFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        // The height is 1600, taller than in the other helper, so that both rows of the bell test
        // are laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void clickAndAwait(View view, int id) {
        view.findViewById(id).performClick();
        // The bell and notification actions go through the network. The tracker no longer loading
        // is how the test knows the subscribe or unsubscribe answer has arrived.
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void hold(View view) {
        // Both events share this downTime, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the looper clock by a full second lets the posted long-press check fire before
        // the finger lifts, since the platform's long-press timeout is shorter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // This returns the last dialog created, so callers read it right after the action that
        // shows one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyListShowsTheEmptyViewAndRefreshBringsTheServerState() {
        ShipmentListFragment fragment = openList(false);
        ViewSwitcher switcher = fragment.switcher;
        // With nothing stored, the switcher shows the empty container, whose first child carries
        // the empty message.
        assertEquals(fragment.emptyContainer, switcher.getCurrentView());
        assertEquals(fragment.getString(R.string.shippings_empty), ((TextView) fragment.emptyContainer.getChildAt(0)).getText().toString());

        Shipment stale = store("MI20000002", 1, "01", null, false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The saved flag is set on the managed object so the test can check that the refresh below
        // keeps it.
        stale.setSaved(true);
        realm.commitTransaction();

        // Reopening with the refresh flag is expected to switch from the empty view to the list
        // and to replace the single seeded status with the server's three.
        fragment = openList(true);
        assertEquals(fragment.refreshLayout, fragment.switcher.getCurrentView());
        View row = row(fragment, 0);
        assertEquals("MI20000002", text(row, R.id.ldvTextView));
        assertEquals("IN TRANSITO", text(row, R.id.statusTextView));
        // The expected towns differ from the seeded Milano and Roma pair, which shows the row is
        // drawn from the refreshed record.
        assertEquals("Roma, Filiale Roma", text(row, R.id.startDepotTextView));
        assertEquals("Milano, Filiale Roma", text(row, R.id.endDepotTextView));
        Shipment refreshed = find("MI20000002");
        assertEquals(3, refreshed.getStatus().size());
        assertTrue(refreshed.isSaved());

        // The star button is expected to clear the saved flag at once, with no server wait.
        row.findViewById(R.id.saveImageView).performClick();
        assertFalse(find("MI20000002").isSaved());
    }

    @Test
    public void bellTurnsNotificationsOnAndOffAtTheServerAndDeleteUnsubscribes() {
        // The test relies on RM10000001 being row 0 and ZZ00000000 being row 1.
        store("RM10000001", 5, "40", null, false);
        store("ZZ00000000", 1, "01", null, false);
        ShipmentListFragment fragment = openList(false);

        // The first click turns notifications on in both Realm and the server. The second click on
        // the same row turns both off.
        clickAndAwait(row(fragment, 0), R.id.alertImageView);
        assertTrue(find("RM10000001").isNotificationEnabled());
        assertTrue(subscribed("RM10000001"));

        clickAndAwait(row(fragment, 0), R.id.alertImageView);
        assertFalse(find("RM10000001").isNotificationEnabled());
        assertFalse(subscribed("RM10000001"));

        // a number the server does not know: the error is shown and the flag stays off
        clickAndAwait(row(fragment, 1), R.id.alertImageView);
        assertFalse(find("ZZ00000000").isNotificationEnabled());
        assertEquals("Spedizione ZZ00000000 non trovata.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissing the error keeps it from being mistaken for the delete confirmation that
        // dialog() reads later.
        ShadowDialog.getLatestDialog().dismiss();

        // Resubscribing before the delete lets the test check that deleting also removes the
        // server subscription.
        clickAndAwait(row(fragment, 0), R.id.alertImageView);
        assertTrue(subscribed("RM10000001"));
        // the held row asks to delete and does not also open the shipment
        hold(row(fragment, 0));
        // No started activity shows that the long press was not also taken as a tap, which would
        // open the detail.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unsubscribe after confirming travels over the network, so the test waits on the
        // server's state itself.
        TestServer.await(() -> !subscribed("RM10000001"));
        assertNull(find("RM10000001"));
        // After the delete one row is left, and the former row 1 moves to position 0.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("ZZ00000000", text(row(fragment, 0), R.id.ldvTextView));
    }

    @Test
    public void rowTapOpensTheDetailWithItsStatusesAndTheStarPersists() {
        // Seeded with one status, 31, and three items; the detail then shows one status row and "3
        // colli".
        store("TO30000003", 4, "31", null, false);
        ShipmentListFragment fragment = openList(false);
        row(fragment, 0).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // A row tap is expected to start the detail through an intent carrying the screen type.
        // The test feeds that intent to a no-drawer activity, as the system would.
        assertEquals(FragmentScreen.SHIP_DETAIL, intent.getSerializableExtra("EXTRA_KEY_FRAGMENT_TYPE"));

        TNTNoDrawerActivity activity = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        idle();
        View view = activity.getFragment().getView();
        assertEquals("TO30000003", text(view, R.id.connoTextView));
        assertEquals("3 colli", text(view, R.id.detailsTextView));
        LinearLayout statusLayout = view.findViewById(R.id.statusLayout);
        assertEquals(1, statusLayout.getChildCount());
        assertEquals("Stato 31", text(statusLayout.getChildAt(0), R.id.statusDescTextView));
        // The status list starts collapsed, and tapping the status text expands it.
        assertEquals(View.GONE, statusLayout.getVisibility());
        view.findViewById(R.id.statusTextView).performClick();
        idle();
        assertEquals(View.VISIBLE, statusLayout.getVisibility());

        Menu menu = activity.toolbar.getMenu();
        // The star changes the saved flag locally with no wait. The notification item round-trips
        // to the server, hence the await after each use.
        menu.performIdentifierAction(R.id.menuStar, 0);
        assertTrue(find("TO30000003").isSaved());
        menu.performIdentifierAction(R.id.menuNotification, 0);
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertTrue(find("TO30000003").isNotificationEnabled());
        assertTrue(subscribed("TO30000003"));
        menu.performIdentifierAction(R.id.menuNotification, 0);
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertFalse(subscribed("TO30000003"));
    }

    @Test
    public void replacedShipmentOffersAndOpensTheNewOne() {
        // The stored shipment names FI50000006 as its replacement, and the detail screen is
        // expected to open with a dialog offering it.
        store("FI50000005", 4, "99", "FI50000006", false);
        // The intent is built by hand with the same extras a row tap produces.
        Intent intent = new Intent().putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.SHIP_DETAIL);
        Bundle args = new Bundle();
        args.putString("ARG_SHIP_ID", "FI50000005");
        intent.putExtra("EXTRA_KEY_BUNDLE", args);
        TNTNoDrawerActivity activity = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        idle();

        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming fetches the new shipment. The activity then starts the detail for FI50000006
        // and finishes.
        TestServer.await(() -> activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("FI50000006", opened.getBundleExtra("EXTRA_KEY_BUNDLE").getString("ARG_SHIP_ID"));
        assertEquals(4, find("FI50000006").getNewStatusProgress());

        // Left before the answer: the new shipment is stored and nothing opens.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting the fetched shipment lets the second round prove that the late answer stores it
        // again.
        find("FI50000006").deleteFromRealm();
        realm.commitTransaction();
        ActivityController<TNTNoDrawerActivity> left = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup();
        idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Destroying the activity right after confirming, before the answer is handled, checks
        // that the late answer still stores the shipment but starts nothing.
        left.pause().stop().destroy();
        TestServer.await(() -> find("FI50000006") != null);
        idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // The test relies on this change reaching the intent built above. The next activity is
        // thus asked for a number with no stored shipment, and is expected to finish at once.
        args.putString("ARG_SHIP_ID", "XX00000000");
        TNTNoDrawerActivity unknown = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        assertTrue(unknown.isFinishing());
    }
}
