/*
 * Exercises the app's navigation under Robolectric: the splash's timer, touch and notification
 * prompt, the root activity's drawer, deep links and start extras, back handling, the no-drawer
 * activity's screens, and screen state across rotation. root builds a root activity and idles the
 * main looper so its first fragment is committed. Robolectric draws no frames, so settle steps the
 * clock and drives the drawer's scroll by hand. click opens the drawer, lays out its list and taps
 * the entry with a given identifier. Started activities are only recorded, so each test reads the
 * recorded intent and builds the next activity itself.
 */
package it.elipse.tnttrackingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.tnt.ui.ApiEndpoints;
import app.tnt.ui.BackBlockingFragment;
import app.tnt.ui.FindTntFragment;
import app.tnt.ui.FragmentScreen;
import app.tnt.ui.HidDisclaimerFragment;
import app.tnt.ui.HomeFragment;
import app.tnt.ui.ReceiveFragment;
import app.tnt.ui.SendOptionsFragment;
import app.tnt.ui.ServiceAlertFragment;
import app.tnt.ui.ShipmentListFragment;
import app.tnt.ui.TestServer;
import app.tnt.ui.TimingFragment;
import app.tnt.ui.TimingResponse;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.activities.TNTSplashActivity;
import it.elipse.tnttrackingapp.fragments.tracking.TNTTracking;
import it.elipse.tnttrackingapp.pushnotification.TntFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // Started when the class loads, before any test builds an activity that may call the
        // server.
        TestServer.start();
    }

    private static TNTRootActivity root(Intent intent) {
        TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Plays the drawer's slide as frames would (Robolectric draws none). */
    private static void settle(Drawer drawer) {
        // Sixty 16 ms steps give about 960 ms of animation, enough for the drawer to finish
        // opening or closing.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer layout's drag animation, which would otherwise
            // move only on a drawn frame.
            drawer.getDrawerLayout().computeScroll();
        }
    }

    private static void click(Drawer drawer, long identifier) {
        drawer.openDrawer();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen());
        RecyclerView list = drawer.getRecyclerView();
        // The list is measured and laid out at a fixed 800x4000 so its rows get view holders;
        // before any layout, findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        // getPosition maps the item identifier to its adapter position, since the two need not be
        // equal.
        list.findViewHolderForAdapterPosition(drawer.getPosition(identifier)).itemView.performClick();
        // Lets the drawer finish closing after the click, before the caller checks it.
        settle(drawer);
    }

    @Test
    public void splashAsksForNotificationsOnceThenOpensRootWithHomeAndDrawer() {
        ActivityController<TNTSplashActivity> splash = Robolectric.buildActivity(TNTSplashActivity.class).setup();
        // 2900 ms is just short of the timer's end, so no prompt has been requested yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());

        // The first touch proceeds; the timer's end and later touches do nothing more.
        long now = SystemClock.uptimeMillis();
        splash.get().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The timer then runs out and a second touch follows; neither may start another prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        splash.get().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission prompt as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash.get()).getNextStartedActivity().getAction());
        // Only one intent was recorded, so only the first touch was acted on.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Denied: the root opens anyway.
        splash.get().onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(TNTRootActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // After handing over to the root, the splash records nothing more.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        TNTRootActivity root = root(next);
        assertTrue(root.getFragment() instanceof HomeFragment);
        assertEquals(root.getString(R.string.home_title), root.getSupportActionBar().getTitle());
        // The messaging token fetched at start is kept by the messaging service.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), TntFirebaseMessagingService.getToken());
        // No Play services on this host: their own error dialog is up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        List<String> entries = new ArrayList<>();
        for (IDrawerItem item : root.drawer.getDrawerItems()) {
            if (!(item instanceof DividerDrawerItem)) {
                // Each entry is its identifier followed by its sub-item count, if it has
                // sub-items: entry 4 with two sub-items gives "42".
                entries.add(item.getIdentifier() + (item.getSubItems() == null ? "" : "" + item.getSubItems().size()));
            }
        }
        // Identifiers 5 and 6 are missing because they are sub-items of entry 4, not top-level
        // items.
        assertEquals("[1, 2, 3, 42, 7, 8, 9, 10]", entries.toString());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        TNTRootActivity root = root(new Intent());
        // Home comes last, so every other entry is clicked while a different screen is showing.
        Object[][] screens = {{2L, ShipmentListFragment.class}, {3L, TNTTracking.class}, {7L, BackBlockingFragment.class},
                {8L, TimingFragment.class}, {9L, FindTntFragment.class}, {10L, ServiceAlertFragment.class}, {1L, HomeFragment.class}};
        for (Object[] screen : screens) {
            click(root.drawer, (Long) screen[0]);
            assertEquals(screen[1], root.getFragment().getClass());
            // Every entry closes the drawer once its screen is open.
            assertFalse(root.drawer.isDrawerOpen());
        }

        // "Spedisci" unfolds its two web pages.
        click(root.drawer, 4L);
        // Sub-entries 5 and 6 are in the list only after entry 4 unfolds. Rather than replacing
        // the screen, they start another activity with the page URI as its data.
        click(root.drawer, 5L);
        assertEquals(Uri.parse(ApiEndpoints.ENDPOINT_SHIPPING_BOOK), shadowOf(root).getNextStartedActivity().getData());
        click(root.drawer, 6L);
        assertEquals(Uri.parse(ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY), shadowOf(root).getNextStartedActivity().getData());
    }

    @Test
    public void deepLinksAndStartWithExtrasOpenTheirScreens() {
        Fragment hid = root(new Intent(Intent.ACTION_VIEW, Uri.parse("tntapp://hid?wk=AB12"))).getFragment();
        assertTrue(hid instanceof HidDisclaimerFragment);
        // The wk query value is passed to the disclaimer screen as its key argument.
        assertEquals("AB12", hid.getArguments().getString("ARG_CRIPT_KEY"));
        // An empty wk value, like an unknown host, falls back to the home screen.
        assertTrue(root(new Intent(Intent.ACTION_VIEW, Uri.parse("tntapp://hid?wk="))).getFragment() instanceof HomeFragment);
        assertTrue(root(new Intent(Intent.ACTION_VIEW, Uri.parse("tntapp://RAD"))).getFragment() instanceof BackBlockingFragment);
        assertTrue(root(new Intent(Intent.ACTION_VIEW, Uri.parse("tntapp://other"))).getFragment() instanceof HomeFragment);

        Fragment list = root(new Intent().putExtra("startWith", "ELENCO_SPEDIZIONI")).getFragment();
        assertTrue(list instanceof ShipmentListFragment);
        // Opened from a start extra, the list is told to refresh.
        assertTrue(list.getArguments().getBoolean("ARG_REFRESH_LIST"));

        // A push tap while the root is running arrives as a new intent.
        ActivityController<TNTRootActivity> running = Robolectric.buildActivity(TNTRootActivity.class, new Intent()).setup();
        // newIntent delivers the extra to the running activity, which switches screen without
        // being rebuilt.
        running.newIntent(new Intent().putExtra("startWith", "news"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(running.get().getFragment() instanceof ServiceAlertFragment);
        assertTrue(running.get().getFragment().getArguments().getBoolean("ARG_REFRESH_LIST"));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        TNTRootActivity root = root(new Intent());
        root.drawer.openDrawer();
        settle(root.drawer);
        assertTrue(root.drawer.isDrawerOpen());
        // The first back only closes the drawer; the activity stays.
        root.onBackPressed();
        settle(root.drawer);
        assertFalse(root.drawer.isDrawerOpen());
        assertFalse(root.isFinishing());
    }

    @Test
    public void backOnTheFinalRadStepIsKeptOtherStepsGoBack() {
        for (String step : new String[]{"ARG_TNT_RAD_FINAL", "ARG_TNT_RAD_FIRST"}) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_TNT", step);
            bundle.putString("ARG_TNT_RAD_TYPE", "ARG_TNT_RAD_TYPE_DEPOT");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TNTNoDrawerActivity.class)
                    .putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD).putExtra("EXTRA_KEY_BUNDLE", bundle);
            TNTNoDrawerActivity rad = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
            rad.onBackPressed();
            // The step is the assertion's message; only the first step finishes on back, and the
            // final step keeps the activity.
            assertEquals(step, !step.endsWith("FINAL"), rad.isFinishing());
        }
    }

    @Test
    public void timingDetailOpensWithWhatTimingFragmentSends() {
        Bundle bundle = new Bundle();
        // Gson builds a TimingResponse from a one-row list, matching what the timing screen sends
        // in ARG_TIMING.
        bundle.putSerializable("ARG_TIMING", new Gson().fromJson("{\"TimingList\":[{\"Name\":\"Express\",\"Time\":\"12:00\"}]}", TimingResponse.class));
        bundle.putString("ARG_START_TOWN", "Roma");
        bundle.putString("ARG_END_TOWN", "Milano");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TNTNoDrawerActivity.class)
                .putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.TIMING_DETAIL).putExtra("EXTRA_KEY_BUNDLE", bundle);
        TNTNoDrawerActivity detail = Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().get();
        assertEquals(detail.getString(R.string.timing_title), detail.getSupportActionBar().getTitle());
        assertEquals("Roma", ((TextView) detail.findViewById(R.id.startDepotTextView)).getText().toString());
        LinearLayout rows = detail.findViewById(R.id.timingRowsLinearLayout);
        // Each timing entry becomes a row in the layout, and row 0 shows the first entry's name.
        assertEquals("Express", ((TextView) rows.getChildAt(0).findViewById(R.id.rowNameTextView)).getText().toString());
    }

    @Test
    public void homeButtonsOpenTheirScreensWithoutDrawer() {
        TNTRootActivity root = root(new Intent());
        root.getFragment().getView().findViewById(R.id.sendButton).performClick();
        // The send button records an intent for the no-drawer activity, which is built from it
        // here.
        TNTNoDrawerActivity send = Robolectric.buildActivity(TNTNoDrawerActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        assertTrue(send.getFragment() instanceof SendOptionsFragment);
        assertEquals(root.getString(R.string.home_send_title), send.getSupportActionBar().getTitle());
        int[] sendButtons = {R.id.sendButton3, R.id.sendButton4, R.id.sendButton5};
        FragmentScreen[] sendScreens = {FragmentScreen.TIMING, FragmentScreen.FIND_TNT, FragmentScreen.SHIP_LIST};
        for (int i = 0; i < sendButtons.length; i++) {
            send.getFragment().getView().findViewById(sendButtons[i]).performClick();
            // Each of these buttons asks for another no-drawer activity showing the given screen
            // type.
            assertEquals(sendScreens[i], shadowOf(send).getNextStartedActivity().getSerializableExtra("EXTRA_KEY_FRAGMENT_TYPE"));
        }
        send.getFragment().getView().findViewById(R.id.sendButton1).performClick();
        // The first two buttons open the booking pages by URI rather than by screen type.
        assertEquals(Uri.parse(ApiEndpoints.FIRST_URL), shadowOf(send).getNextStartedActivity().getData());
        send.getFragment().getView().findViewById(R.id.sendButton2).performClick();
        assertEquals(Uri.parse(ApiEndpoints.SECOND_URL), shadowOf(send).getNextStartedActivity().getData());
        // The toolbar's up arrow goes back.
        for (int i = 0; i < send.toolbar.getChildCount(); i++) {
            // The toolbar's up arrow is an ImageButton child, and clicking every such child
            // presses it.
            if (send.toolbar.getChildAt(i) instanceof ImageButton) {
                send.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(send.isFinishing());

        root.getFragment().getView().findViewById(R.id.receiveButton).performClick();
        TNTNoDrawerActivity receive = Robolectric.buildActivity(TNTNoDrawerActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        assertTrue(receive.getFragment() instanceof ReceiveFragment);
        int[] receiveButtons = {R.id.receiveButton1, R.id.receiveButton2, R.id.receiveButton3, R.id.receiveButton4};
        FragmentScreen[] receiveScreens = {FragmentScreen.TRAKING, FragmentScreen.SHIP_LIST, FragmentScreen.RAD, FragmentScreen.FIND_TNT};
        for (int i = 0; i < receiveButtons.length; i++) {
            receive.getFragment().getView().findViewById(receiveButtons[i]).performClick();
            assertEquals(receiveScreens[i], shadowOf(receive).getNextStartedActivity().getSerializableExtra("EXTRA_KEY_FRAGMENT_TYPE"));
        }

        // Started with no screen named, the activity closes.
        assertTrue(Robolectric.buildActivity(TNTNoDrawerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aRotationKeepsTheScreenTheUserIsOn() {
        ActivityController<TNTRootActivity> root = Robolectric.buildActivity(TNTRootActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(root.get().drawer, 8L);
        ActivityController<TNTNoDrawerActivity> send = Robolectric.buildActivity(TNTNoDrawerActivity.class,
                new Intent().putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HOME_SEND)).setup();

        // Switches to landscape. configurationChange either calls onConfigurationChanged or
        // recreates the activity, depending on which changes the activity declares it handles.
        RuntimeEnvironment.setQualifiers("+land");
        root.configurationChange();
        send.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.get().getFragment() instanceof TimingFragment);
        assertEquals(root.get().getString(R.string.timing_title), root.get().getSupportActionBar().getTitle());
        assertTrue(send.get().getFragment() instanceof SendOptionsFragment);
        assertEquals(send.get().getString(R.string.home_send_title), send.get().getSupportActionBar().getTitle());
        // The send buttons are still shown in the landscape layout.
        assertTrue(send.get().getFragment().getView().findViewById(R.id.sendButton1).isShown());

        // A change the activity does not handle recreates it, on the same screen.
        root.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the content frame holds the timing screen again, not the home screen
        // that a fresh start shows.
        assertTrue(root.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TimingFragment);
    }
}
