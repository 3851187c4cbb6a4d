/*
 * Robolectric tests of the flow a HID link starts. Each test adds a check-in key for one shipment
 * to the stub server's data and opens the link in TNTRootActivity. It then walks the steps by
 * opening each TNTNoDrawerActivity the previous one started, and finally reads what the server
 * recorded under HidChoices for that key. The next, pick, text and dialogMessage helpers come from
 * TimingTest. The tests cover the receiver path with a note, the third-person path that needs
 * company, address and locality, and the destroy choice, which is recorded at once so the same
 * link is refused afterwards.
 */
package app.tnt.ui;

import static app.tnt.ui.TimingTest.dialogMessage;
import static app.tnt.ui.TimingTest.next;
import static app.tnt.ui.TimingTest.pick;
import static app.tnt.ui.TimingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TntStubServer;

@RunWith(RobolectricTestRunner.class)
public class HidFlowTest {

    /**
     * Started when the class loads, so the server is up before any test builds an activity.
     */
    static final TntStubServer SERVER = TestServer.start();

    /** A check-in key of this test's own for the shipment, added to the server's data. */
    private static String key(String conNo) {
        // The key is the conNo behind a fixed prefix; NA40000004, for example, gives
        // wkHIDNA40000004, so each test's key differs by shipment.
        JsonObject checkin = new JsonObject();
        checkin.addProperty("Key", "wkHID" + conNo);
        checkin.addProperty("ConNo", conNo);
        // Adds to the server's live data, so the key is valid for the requests that follow in the
        // same run.
        SERVER.data().getAsJsonArray("Checkins").add(checkin);
        return "wkHID" + conNo;
    }

    /** Opens the HID link in the root activity and presses the disclaimer's button. */
    private static TNTRootActivity openLink(String key) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tntapp://hid?wk=" + key));
        // Window focus is given after setup, as a device would give it once the activity shows.
        TNTRootActivity root = Robolectric.buildActivity(TNTRootActivity.class, link).setup().windowFocusChanged(true).get();
        // The disclaimer's button is nextPointButton; pressing it starts the first step, which
        // next then opens.
        root.findViewById(R.id.nextPointButton).performClick();
        return root;
    }

    private static JsonObject recordedChoice(String key) {
        // state holds what the server recorded from requests, keyed by check-in key; the result is
        // null while nothing has been recorded for the key.
        return SERVER.state().getAsJsonObject("HidChoices").getAsJsonObject(key);
    }

    @Test
    public void linkThroughReceiverPathRecordsTheChoiceAndEndsHome() {
        String key = key("NA40000004");
        TNTNoDrawerActivity choice = next(openLink(key));
        // Opening the link also stored the shipment in Realm.
        assertNotNull(Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", "NA40000004").findFirst());
        assertEquals("NA40000004", text(choice, R.id.ldvTextView));

        // Nothing picked yet: a warning, and the screen stays.
        choice.findViewById(R.id.nextButton).performClick();
        assertEquals(choice.getString(R.string.hid_no_choice_warning_message), dialogMessage());
        // peek leaves the queue untouched, unlike getNextStartedActivity.
        assertNull(shadowOf(choice).peekNextStartedActivity());

        ((NumberPicker) choice.findViewById(R.id.numberPicker)).setValue(2);
        choice.findViewById(R.id.nextButton).performClick();
        TNTNoDrawerActivity note = next(choice);
        ((EditText) note.findViewById(R.id.noteEditText)).setText("dopo le 18");
        note.findViewById(R.id.nextButton).performClick();
        TNTNoDrawerActivity last = next(note);

        // The recorded type is one less than the picker value: value 2 gives "1", value 3 gives
        // "2", and value 4 gives "3".
        assertEquals("1", recordedChoice(key).get("type").getAsString());
        assertEquals("dopo le 18", recordedChoice(key).get("note").getAsString());
        // Back on the final step leads home and does not return to the steps already sent.
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The activity is not closed; instead it starts TNTRootActivity.
        assertFalse(last.isFinishing());
        assertEquals(TNTRootActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started, so nothing leads back into the finished steps.
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void thirdPersonNeedsCompanyAddressAndAPickedLocality() {
        String key = key("PA70000008");
        TNTNoDrawerActivity choice = next(openLink(key));
        ((NumberPicker) choice.findViewById(R.id.numberPicker)).setValue(3);
        choice.findViewById(R.id.nextButton).performClick();
        TNTNoDrawerActivity person = next(choice);

        ((EditText) person.findViewById(R.id.ragioneSocialeEditText)).setText("Rossi Srl");
        ((EditText) person.findViewById(R.id.addressEditText)).setText("Via Roma 1");
        // Company and address are filled but no locality has been picked, so the step refuses to
        // advance.
        person.findViewById(R.id.nextButton).performClick();
        assertEquals(person.getString(R.string.hid_missing_fields), dialogMessage());
        assertNull(shadowOf(person).peekNextStartedActivity());

        // Choosing the locality from the suggestions records it as postal code, city and province
        // joined by "::".
        pick(person.findViewById(R.id.locEditText), "90133");
        person.findViewById(R.id.nextButton).performClick();
        TNTNoDrawerActivity note = next(person);
        // The note is left empty, and the flow still advances.
        note.findViewById(R.id.nextButton).performClick();
        next(note);

        JsonObject recorded = recordedChoice(key);
        assertEquals("2", recorded.get("type").getAsString());
        assertEquals("Rossi Srl", recorded.get("company").getAsString());
        assertEquals("Via Roma 1", recorded.get("address").getAsString());
        assertEquals("90133::Palermo::PA", recorded.get("locality").getAsString());
    }

    @Test
    public void destroyIsSentAtOnceAndTheLinkIsThenAlreadyPerformed() {
        String key = key("GE80000009");
        TNTNoDrawerActivity choice = next(openLink(key));
        ((NumberPicker) choice.findViewById(R.id.numberPicker)).setValue(4);
        choice.findViewById(R.id.nextButton).performClick();
        // Destroy asks for confirmation in a dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        next(choice);
        // The choice is recorded right after confirmation, without a note step.
        assertEquals("3", recordedChoice(key).get("type").getAsString());

        TNTRootActivity root = openLink(key);
        // The check of the link answers asynchronously, so the test waits for a dialog that names
        // the shipment.
        TestServer.await(() -> dialogMessage() != null && dialogMessage().contains("GE80000009"));
        assertEquals(root.getString(R.string.hid_already_performed, "GE80000009"), dialogMessage());
        // The refused link starts no step.
        assertNull(shadowOf(root).peekNextStartedActivity());
    }
}
