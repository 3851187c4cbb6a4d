/*
 * Calls the network manager's requests directly against the stub server. It checks both the
 * callback answers and the side effects in Realm and in the server's recorded state. Answer
 * collects what the callbacks deliver and counts as done only once onFinished arrives, so each
 * assertion sees the whole callback sequence. Tests share the server's state within the sandbox.
 * That is why the checkin test adds a key of its own and the failure test restores the server URL
 * in finally.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import io.realm.Realm;

import it.elipse.tnttrackingapp.network.models.DepotLocation;
import it.elipse.tnttrackingapp.network.models.Point;
import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.pushnotification.TntFirebaseMessagingService;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TntStubServer;

@RunWith(RobolectricTestRunner.class)
public class TntNetworkManagerTest {

    static final TntStubServer SERVER = TestServer.start();

    /** Records one answer; done once onFinished came. */
    static class Answer<T> implements ApiCallback<T> {
        T result;
        Throwable throwable;
        String error;
        int status;
        boolean done;

        /**
         * onFinished is treated as the last callback. Its status is 200 after a normal answer and
         * -1 after a connection failure, as the tests expect.
         */
        @Override public void onFinished(int status) {
            this.status = status;
            done = true;
        }

        /**
         * The message can arrive with no throwable, as the search missing a reference shows.
         */
        @Override public void onError(Throwable throwable, String msg) {
            this.throwable = throwable;
            error = msg;
        }

        @Override public void onSuccess(T result, Map headers) {
            // Asserting inside the callback fails the test if success is reported after finish.
            assertFalse("onFinished comes last", done);
            this.result = result;
        }

        /**
         * Returns this, so a test can chain await().result.
         */
        Answer<T> await() {
            TestServer.await(() -> done);
            return this;
        }
    }

    Application app;

    @Before
    public void setUp() {
        // TNTApplication has run Realm.init, AnalyticsTracker.init and TntNetworkManager.init
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Read on every call instead of being cached, because TestServer.start and the failure test
     * call init again.
     */
    TntNetworkManager manager() {
        return TntNetworkManager.getInstance();
    }

    @Test
    public void searchesByEachCodeTypeAndRefusesCustomerCodeWithoutReference() {
        Answer<List<Shipment>> ncol = new Answer<>();
        // An NCOL_15 number is expected to resolve to FI50000005, which carries status 99 and
        // names its replacement.
        manager().searchByType(IdentifierPatterns.CodeType.NCOL_15, "100000000000005", "", ncol);
        assertEquals("FI50000005", ncol.await().result.get(0).getConNo());
        assertEquals("99", ncol.result.get(0).getStatus().get(0).getStatusCode());
        assertEquals("FI50000006", ncol.result.get(0).getReplacingConNo());
        assertEquals(200, ncol.status);

        Answer<List<Shipment>> customer = new Answer<>();
        manager().searchByType(IdentifierPatterns.CodeType.CUSTOMER_CODE, "12345678", "ORD-002", customer);
        assertEquals(1, customer.await().result.size());
        assertEquals("MI20000002", customer.result.get(0).getConNo());

        Answer<List<Shipment>> noRef = new Answer<>();
        manager().searchByType(IdentifierPatterns.CodeType.CUSTOMER_CODE, "12345678", "", noRef);
        // done being true shows that onFinished still arrives when the request is refused before
        // any result, with only a message.
        assertTrue(noRef.await().done);
        assertNull(noRef.result);
        assertNull(noRef.throwable);
        assertEquals("Per il codice cliente inserire anche il riferimento mittente.", noRef.error);
    }

    @Test
    public void refreshesShipmentsAndNews() {
        Answer<NewsShipmentsResponse> answer = new Answer<>();
        // Of the two numbers only RM10000001 comes back, so an unknown number is dropped instead
        // of failing the request. The news count of 3 matches the alert screen's list.
        manager().getNewsAndShipments(Arrays.asList("RM10000001", "XX00000000"), answer);
        assertEquals(1, answer.await().result.getShipments().size());
        assertEquals(5, answer.result.getShipments().get(0).getNewStatusProgress());
        assertEquals(3, answer.result.getNews().size());
    }

    @Test
    public void subscriptionsAreKeptPerPushToken() {
        // as TNTRootActivity.fetchFcmToken does
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token is stored before subscribing, and the test then finds the subscription under
        // that same token at the server.
        TntFirebaseMessagingService.storeToken(token);
        Answer<NewsShipmentsResponse> on = new Answer<>();
        manager().subscribeLdvWithToken("BO60000007", on);
        assertEquals("BO60000007", on.await().result.getShipments().get(0).getConNo());
        // The server's array is matched as JSON text, so any entry containing the number passes.
        assertTrue(SERVER.state().getAsJsonObject("Subscriptions").getAsJsonArray(token).toString().contains("BO60000007"));

        Answer<NewsShipmentsResponse> off = new Answer<>();
        manager().unsubscribeLdvWithToken("BO60000007", off);
        // The unsubscribe answer carries an empty shipment list.
        assertTrue(off.await().result.getShipments().isEmpty());
        assertFalse(SERVER.state().getAsJsonObject("Subscriptions").getAsJsonArray(token).toString().contains("BO60000007"));
    }

    @Test
    public void radInfoStoresTheShipmentAndTheServerChecksEachChoice() {
        Answer<ShipmentDetails> info = new Answer<>();
        manager().fetchLdvInfo("VE90000010", "30121", "VE", info);
        ShipmentDetails details = info.await().result;
        assertEquals("VE90000010", details.getConNo());
        assertEquals("D-VE1", details.getDepotList().get(0).getCode());
        assertEquals(5, details.getDateList().size());
        // Fetching details also stores the shipment in the default Realm. That managed object is
        // then passed to the update calls below.
        Shipment stored = Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", "VE90000010").findFirst();
        assertNotNull(stored);

        Answer<ShipmentInfo> wrongDate = new Answer<>();
        // Sending the pickup-point date with a depot choice is refused with a message. The depot's
        // own date is accepted, and the server records the type "depot".
        manager().updateShipmentDelivery(stored, details, "D-VE1", details.getPickupPointListDate(), wrongDate);
        assertTrue(wrongDate.await().error.contains("non è disponibile"));

        Answer<ShipmentInfo> depot = new Answer<>();
        manager().updateShipmentDelivery(stored, details, "D-VE1", details.getDepotListDate(), depot);
        assertNotNull(depot.await().result);
        assertNull(depot.error);
        JsonObject choice = SERVER.state().getAsJsonObject("RadChoices").getAsJsonObject("VE90000010");
        assertEquals("depot", choice.get("Type").getAsString());

        Answer<ShipmentInfo> contact = new Answer<>();
        // Takes the Key of the third date entry, which the server is expected to record as the
        // chosen date.
        String date = details.getDateList().get(2).get("Key");
        manager().updateContactRequest(stored, details, date, "Paolo", "041 1", "citofono", contact);
        assertNotNull(contact.await().result);
        assertEquals(date, SERVER.state().getAsJsonObject("RadChoices").getAsJsonObject("VE90000010").get("date").getAsString());

        Answer<ShipmentDetails> wrongCap = new Answer<>();
        manager().fetchLdvInfo("VE90000010", "00100", "VE", wrongCap);
        // The same number with a different CAP is refused with a message, so the server checks the
        // CAP and province given with the number.
        assertTrue(wrongCap.await().error.startsWith("CAP o provincia"));
    }

    @Test
    public void checkinIsPerformedOnceAndRecordsTheChoice() {
        // a key of its own, so that the data file's keys stay unused for the screens' tests
        JsonObject key = new JsonObject();
        key.addProperty("Key", "wkNET01");
        key.addProperty("ConNo", "GE80000009");
        // Appending to the server's live data makes the key known. It stays there for later tests
        // in the same sandbox.
        SERVER.data().getAsJsonArray("Checkins").add(key);
        Answer<CheckinResponse> checkin = new Answer<>();
        manager().fetchShipmentByKeyRequest("wkNET01", checkin);
        CheckinResponse response = checkin.await().result;
        assertFalse(response.isAlreadyPerformed());
        assertEquals("GE80000009", response.getShipment().getConNo());

        response.setPayload(null);
        response.setNote("dopo le 14");
        response.setRagioneSociale("Ditta Rossi");
        response.setAddress("Via Roma 1");
        // The locality travels as one string, with CAP, town and province joined by double colons,
        // and the server records it unchanged.
        response.setLocality("16121::Genova::GE");
        Answer<CheckinResponse> sent = new Answer<>();
        manager().sendShipment(response, 2, sent);
        assertTrue(sent.await().result.isAlreadyPerformed());
        JsonObject choice = SERVER.state().getAsJsonObject("HidChoices").getAsJsonObject("wkNET01");
        // The numeric choice passed to sendShipment is recorded as the string "2".
        assertEquals("2", choice.get("type").getAsString());
        assertEquals("16121::Genova::GE", choice.get("locality").getAsString());

        Answer<CheckinResponse> again = new Answer<>();
        manager().fetchShipmentByKeyRequest("wkNET01", again);
        // Once sent, fetching the key reports it performed, and a second send is refused with a
        // message, so each checkin can be made once.
        assertTrue(again.await().result.isAlreadyPerformed());
        Answer<CheckinResponse> resent = new Answer<>();
        manager().sendShipment(response, 1, resent);
        assertTrue(resent.await().error.contains("già stata effettuata"));
    }

    @Test
    public void initFillsTheLocalitiesAndTransitTimesComeFromThem() {
        Realm localities = TntNetworkManager.depotLocalitiesRealm();
        // init fills the localities Realm asynchronously, so the test waits until all 14 are
        // present before looking towns up.
        TestServer.await(() -> localities.where(DepotLocation.class).findAll().size() == 14);
        DepotLocation torino = localities.where(DepotLocation.class).equalTo("town", "Torino").findFirst();
        DepotLocation monza = localities.where(DepotLocation.class).equalTo("town", "Monza").findFirst();
        DepotLocation palermo = localities.where(DepotLocation.class).equalTo("town", "Palermo").findFirst();

        Answer<TimingResponse> near = new Answer<>();
        // Torino to Monza is expected to offer four services, the first being the next-day 10:00
        // one. Torino to Palermo offers two, the first being Express at four working days.
        manager().fetchDepotRouteRequest(torino, monza, near);
        assertEquals(4, near.await().result.getTimingItems().size());
        assertEquals("consegna in 1 giorno lavorativo entro le ore 10", near.result.getTimingItems().get(0).getTime());

        Answer<TimingResponse> island = new Answer<>();
        manager().fetchDepotRouteRequest(torino, palermo, island);
        assertEquals(2, island.await().result.getTimingItems().size());
        assertEquals("Express", island.result.getTimingItems().get(0).getName());
        assertEquals("consegna in 4 giorni lavorativi entro le ore 18", island.result.getTimingItems().get(0).getTime());
    }

    @Test
    public void fetchPointsStoresThemInTheDefaultRealm() {
        Answer<List<Point>> points = new Answer<>();
        manager().fetchPoints(points);
        assertEquals(13, points.await().result.size());
        Point point = Realm.getDefaultInstance().where(Point.class).equalTo("code", "P-TO1").findFirst();
        assertEquals("011 7654321", point.getPhone());
        // The coordinate is a double, so it is compared within 1e-9.
        assertEquals(45.069, point.getLat(), 1e-9);
    }

    @Test
    public void connectionFailureAnswersOnErrorThenOnFinished() throws Exception {
        int port;
        // Binding port 0 and closing the socket yields a port that was just free and now has no
        // listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("tnt.server.url", "http://localhost:" + port);
        ApiEndpoints.load();
        try {
            // init rebuilds the manager on the unreachable URL just loaded.
            TntNetworkManager.init(app);
            Answer<CheckinResponse> answer = new Answer<>();
            manager().fetchShipmentByKeyRequest("wkA1B2C3", answer);
            answer.await();
            assertNotNull(answer.throwable);
            assertEquals(app.getString(it.elipse.tnttrackingapp.R.string.network_error), answer.error);
            // The app's network_error text with status -1 marks a request that got no HTTP answer.
            assertEquals(-1, answer.status);
        } finally {
            // Restoring the stub server's URL and manager in finally keeps later tests in the
            // sandbox working even when an assertion above failed.
            TestServer.start();
        }
    }
}
