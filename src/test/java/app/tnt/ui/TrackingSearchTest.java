/*
 * Drives the tracking search screen of the root activity against the shared test server and checks
 * where each search leads. Every test opens the tracking fragment fresh in openTracking, types
 * into its code and reference fields, and presses search or scan. It then polls with
 * TestServer.await until the asynchronous answer arrives. openedDetail is the common check after a
 * successful search: a shipment-detail screen was started, its shipment is in the default Realm,
 * and the code field was emptied. The scan test feeds a generated barcode frame through
 * Robolectric's fake camera and hands the scanner's result back to the root activity.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import io.realm.Realm;
import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.fragments.tracking.TNTTracking;
import it.elipse.tnttrackingapp.network.models.Shipment;

@RunWith(RobolectricTestRunner.class)
public class TrackingSearchTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before all tests, and every search below relies on its answers.
        TestServer.start();
    }

    private TNTRootActivity activity;
    private TNTTracking tracking;

    @Before
    public void openTracking() {
        activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();
        activity.openFragmentType(FragmentScreen.TRAKING, null);
        // Runs the pending fragment transaction, so getFragment returns the tracking screen rather
        // than the one shown before.
        shadowOf(Looper.getMainLooper()).idle();
        tracking = (TNTTracking) activity.getFragment();
    }

    private String search(String code, String ref) {
        tracking.trackingEditText.setText(code);
        tracking.refEditText.setText(ref);
        tracking.getView().findViewById(R.id.searchButton).performClick();
        // The click only starts the request; openedDetail waits for its outcome.
        return openedDetail();
    }

    /** The detail screen the search opened, after checking its shipment is stored. */
    private String openedDetail() {
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric only records started activities, so the test polls for the first recorded
        // intent rather than a running activity.
        TestServer.await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(FragmentScreen.SHIP_DETAIL, intent.getSerializableExtra("EXTRA_KEY_FRAGMENT_TYPE"));
        String conNo = intent.getBundleExtra("EXTRA_KEY_BUNDLE").getString("ARG_SHIP_ID");
        // The detail screen gets only the conNo, so the shipment must already be stored locally
        // when the intent is sent.
        assertNotNull(Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", conNo).findFirst());
        assertEquals("", tracking.trackingEditText.getText().toString());
        return conNo;
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void searchByEachKindOfCodeOpensTheStoredShipment() {
        // A lowercase code is expected to open the same shipment, stored under its uppercase
        // conNo.
        assertEquals("RM10000001", search("rm10000001", ""));
        assertEquals("MI20000002", search("100000000000002", ""));
        assertEquals("TO30000003", search("AB900000003IT", ""));
        // Typing this code alone, without searching, must already show the reference row.
        tracking.trackingEditText.setText("87654321");
        assertEquals(View.VISIBLE, tracking.refLayout.getVisibility());
        assertEquals("BO60000007", search("87654321", "ord-007"));
        // The search empties the code field (checked in openedDetail), and the reference row is
        // hidden again.
        assertEquals(View.GONE, tracking.refLayout.getVisibility());
    }

    @Test
    public void badCodesShowErrors() {
        // A code this short is rejected on the device: the error dialog is up right after the
        // click, with no wait for the server.
        tracking.trackingEditText.setText("AB12");
        tracking.getView().findViewById(R.id.searchButton).performClick();
        assertEquals(activity.getString(R.string.error_tracking_edit_text), dialogMessage());

        tracking.trackingEditText.setText("ZZ99999999");
        tracking.getView().findViewById(R.id.searchButton).performClick();
        // The tracker's loading flag is the signal here that the server round trip has ended.
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertEquals("Nessuna spedizione trovata per il codice ZZ99999999.", dialogMessage());
        // A code the server does not know shows its message and opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSearchLeftBeforeItsAnswerStoresTheShipmentAndOpensNothing() {
        tracking.trackingEditText.setText("RM10000001");
        tracking.getView().findViewById(R.id.searchButton).performClick();
        // The screen is left while the request is in flight; the answer must still be stored, but
        // no detail may open over the home screen.
        activity.openFragmentType(FragmentScreen.HOME, null);
        TestServer.await(() -> !AnalyticsTracker.getInstance().isLoading());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", "RM10000001").findFirst());
    }

    @Test
    public void scanReturnsTheBarcodeTextAndSearchesIt() throws Exception {
        // The scanner needs both the camera permission and a registered camera 0 before it can
        // open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        tracking.getView().findViewById(R.id.scanButton).performClick();
        Intent scanIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentScreen.SCAN, scanIntent.getSerializableExtra("EXTRA_KEY_FRAGMENT_TYPE"));
        // Robolectric starts no activity by itself, so the scan screen is built from the recorded
        // intent.
        TNTNoDrawerActivity scanActivity = Robolectric.buildActivity(TNTNoDrawerActivity.class, scanIntent).setup().get();
        BarcodeView barcodeView = ((ScanFragment) scanActivity.getFragment()).barcodeView.getBarcodeView();

        // The surface appears once the camera has given its preview size.
        TestServer.await(() -> barcodeView.getPreviewFramingRect() != null);
        // Robolectric creates no real surface, so the surfaceChanged callback is sent by hand with
        // the view's own size.
        SurfaceView surface = (SurfaceView) barcodeView.getChildAt(0);
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, surface.getWidth(), surface.getHeight());
        // getCameraManager is not public on CameraInstance, so it is reached by reflection to get
        // the camera the preview runs on.
        Method getManager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        getManager.setAccessible(true);
        CameraManager manager = (CameraManager) getManager.invoke(barcodeView.getCameraInstance());
        // The frame must have the size the camera delivers, or the decoder would read the bytes
        // with the wrong row length.
        byte[] frame = frame("MI20000002", manager.getNaturalPreviewSize());
        // The same frame is fed again on every poll until the scan activity finishes after a
        // successful read, so no single callback has to be the one the decoder takes.
        TestServer.await(() -> {
            shadowOf(manager.getCamera()).invokePreviewCallback(frame);
            return scanActivity.isFinishing();
        });

        ShadowActivity scanShadow = shadowOf(scanActivity);
        assertEquals(Activity.RESULT_OK, scanShadow.getResultCode());
        // The scan result is handed back by hand, with the original scan intent as the request.
        shadowOf(activity).receiveResult(scanIntent, Activity.RESULT_OK, scanShadow.getResultIntent());
        assertEquals("MI20000002", openedDetail());
    }

    /** A camera preview frame (NV21) showing the text as a Code 128 barcode in its middle. */
    private static byte[] frame(String text, Size size) throws Exception {
        // NV21 holds a full-size luminance plane followed by half as many interleaved chroma
        // bytes, so 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All bytes at 255 make a white image; below, only bytes of the luminance plane are set to
        // 0.
        java.util.Arrays.fill(frame, (byte) 255);
        // Requested at half the frame's width and a fifth of its height, e.g. 320x96 for a 640x480
        // frame.
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width / 2, size.height / 5);
        // Centres the code: for 640x480 with a 320x96 code, left is 160 and top is (480 - 96) / 2
        // = 192.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Row-major luminance index; each set module becomes a black pixel.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
