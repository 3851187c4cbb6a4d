/*
 * Tests the transit-time search. It covers choosing origin and destination through the suggestion
 * fields, the guard against typed but unpicked text, the result screen's rows and bold spans, and
 * the suggestion adapter's filter rules. Screens are opened in the no-drawer activity from intents
 * like the app's own, and next follows whatever activity a screen starts. pick waits first for the
 * localities to reach their Realm and then for a matching suggestion, because both arrive
 * asynchronously.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.network.models.DepotLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimingTest {

    static {
        // Runs when the class loads, so the endpoints point at the stub server. start also
        // re-initialises the network manager if the application already made one.
        TestServer.start();
    }

    /** Opens a screen in TNTNoDrawerActivity the way the app's intents do. */
    static TNTNoDrawerActivity open(Intent intent) {
        // Reports window focus to the activity, as a device does once the window is shown, before
        // the fields receive focus and key events.
        return Robolectric.buildActivity(TNTNoDrawerActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /** Waits for the activity the screen starts, and opens it. */
    static TNTNoDrawerActivity next(Activity from) {
        // Peeking does not consume the intent, so getNextStartedActivity can still take it once
        // the wait ends.
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Types into a suggestions field and picks the first suggestion, as a user does. */
    static void pick(AutoCompleteTextView field, String typed) {
        // Suggestions come from the localities Realm, which the manager fills asynchronously, so
        // typing before it has rows would find nothing.
        TestServer.await(() -> TntNetworkManager.depotLocalitiesRealm().where(DepotLocation.class).findAll().size() > 0);
        field.requestFocus();
        field.setText(typed);
        DepotAutoCompleteAdapter adapter = (DepotAutoCompleteAdapter) field.getAdapter();
        // Checking that the first item contains the typed text, compared in lower case, ensures
        // the list comes from this query and not an earlier one.
        TestServer.await(() -> adapter.getCount() > 0
                && adapter.getFilter().convertResultToString(adapter.getItem(0)).toString().toLowerCase().contains(typed.toLowerCase()));
        // Robolectric keeps the window's visibility GONE, so the field does not open its list itself.
        field.showDropDown();
        // Down to the first suggestion and Enter, idling between keys as the device would.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            // The looper is idled around both the down and the up event of each key, so the
            // popup's posted work runs between them. After Enter the field holds the picked
            // locality, for example "rom" becomes "00118 Roma (RM)".
            shadowOf(Looper.getMainLooper()).idle();
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            shadowOf(Looper.getMainLooper()).idle();
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that exists but is no longer showing counts as none, so an earlier dismissed
        // dialog cannot satisfy a check.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchNeedsTwoPickedLocalitiesThenShowsTheServersRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TNTNoDrawerActivity.class);
        intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.TIMING);
        TNTNoDrawerActivity timing = open(intent);

        AutoCompleteTextView from = timing.findViewById(R.id.timingFromEditText);
        pick(from, "rom");
        assertEquals("00118 Roma (RM)", from.getText().toString());
        // Typed text without a picked suggestion does not count.
        ((TextView) timing.findViewById(R.id.timingToEditText)).setText("Milano");
        // Only one field has a picked suggestion, so the search is expected to refuse with a
        // missing-fields message and start nothing.
        timing.findViewById(R.id.searchButton).performClick();
        assertEquals("campi mancanti", dialogMessage());
        assertNull(shadowOf(timing).peekNextStartedActivity());

        pick(timing.findViewById(R.id.timingToEditText), "Milano");
        timing.findViewById(R.id.searchButton).performClick();
        TNTNoDrawerActivity detail = next(timing);

        assertEquals("Roma", text(detail, R.id.startDepotTextView));
        assertEquals("Milano", text(detail, R.id.endDepotTextView));
        // Roma-Milano is about 480 km: the 10:00 service (300 km at most) is not offered.
        LinearLayout rows = detail.findViewById(R.id.timingRowsLinearLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.rowNameTextView)).getText().toString());
        }
        // The expected order lists the remaining three services as the server returns them.
        assertEquals(Arrays.asList("12:00 Express", "Express", "Economy Express"), names);
        TextView time = rows.getChildAt(0).findViewById(R.id.rowTimeTextView);
        assertEquals("consegna in 2 giorni lavorativi entro le ore 12", time.getText().toString());
        // The time line bolds its closing clause, and the description bolds the weight, leading
        // space included.
        assertEquals("entro le ore 12", bold(time));
        assertEquals(" 30 kg", bold(rows.getChildAt(0).findViewById(R.id.rowDescTextView)));

        detail.findViewById(R.id.newSearchButton).performClick();
        // A new search closes the result screen, going back to the search screen under it.
        assertTrue(detail.isFinishing());

        // Searched from the drawer's screen and left for another before the answer: nothing opens.
        TNTRootActivity root = Robolectric.buildActivity(TNTRootActivity.class).setup().windowFocusChanged(true).get();
        root.openFragmentType(FragmentScreen.TIMING, null);
        pick(root.findViewById(R.id.timingFromEditText), "rom");
        pick(root.findViewById(R.id.timingToEditText), "Milano");
        root.findViewById(R.id.searchButton).performClick();
        root.openFragmentType(FragmentScreen.HOME, null);
        // Waiting until the tracker stops loading gives the late answer time to arrive before
        // checking that no activity started.
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertNull(shadowOf(root).peekNextStartedActivity());
    }

    /**
     * Returns the text under the first StyleSpan. With no span, the index throws and the test
     * fails.
     */
    private static String bold(TextView view) {
        Spanned text = (Spanned) view.getText();
        StyleSpan span = text.getSpans(0, text.length(), StyleSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void adapterMatchesTownAnywhereAndCapFromItsStart() {
        List<DepotLocation> localities = Arrays.asList(location("00118", "Roma", "RM"),
                location("20121", "Milano", "MI"), location("89121", "Reggio Calabria", "RC"));
        DepotAutoCompleteAdapter adapter = new DepotAutoCompleteAdapter(RuntimeEnvironment.getApplication(), localities);

        // "CALAB" matches inside the town Reggio Calabria regardless of case. "201" matches the
        // start of Milano's 20121. "121" sits inside 20121 and 89121 but starts neither, so it
        // matches nothing. " ro " is trimmed and matches Roma. Empty text matches nothing.
        assertEquals(Arrays.asList("Reggio Calabria"), filter(adapter, "CALAB"));
        assertEquals(Arrays.asList("Milano"), filter(adapter, "201"));
        assertEquals(Arrays.asList(), filter(adapter, "121"));
        assertEquals(Arrays.asList("Roma"), filter(adapter, " ro "));
        assertEquals(Arrays.asList(), filter(adapter, ""));
    }

    private static DepotLocation location(String cap, String town, String province) {
        DepotLocation location = new DepotLocation();
        location.setCap(cap);
        location.setTown(town);
        location.setProvince(province);
        return location;
    }

    private static List<String> filter(DepotAutoCompleteAdapter adapter, String text) {
        // The one-element array lets the anonymous listener set a flag that the lambda passed to
        // await can read, since captured locals must be effectively final.
        boolean[] done = {false};
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // Filtering runs off the main thread and publishes its results through the main looper, so
        // the idling in await is what delivers them.
        TestServer.await(() -> done[0]);
        List<String> towns = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            towns.add(adapter.getItem(i).getTown());
        }
        return towns;
    }
}
