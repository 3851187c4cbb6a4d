/*
 * Opens each web-based screen in the root activity and checks what its WebView loads, its loading
 * dialog, back handling, and how extra query parameters are merged into page URLs. open replaces
 * the current screen and idles the main looper, so the transaction is committed before the
 * fragment's webView is read. Robolectric's shadow WebView records loaded URLs and history instead
 * of fetching pages, and the assertions read those records.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.elipse.tnttrackingapp.activities.TNTRootActivity;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();

    private WebView open(FragmentScreen screen) {
        return open(screen, null);
    }

    private WebView open(FragmentScreen screen, Bundle args) {
        activity.openFragmentType(screen, args);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the screen is not shown in a WebViewFragment.
        return ((WebViewFragment) activity.getFragment()).webView;
    }

    @Test
    public void eachBookingScreenLoadsItsPageUnderALoadingDialog() {
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_BOOK, shadowOf(open(FragmentScreen.BOOKING)).getLastLoadedUrl());
        WebView webView = open(FragmentScreen.BOOKING_OBT);
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY, shadowOf(webView).getLastLoadedUrl());

        // Makes the shadow call the WebViewClient's start and finish callbacks on each later load,
        // which is what shows and dismisses the loading dialog.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(ApiEndpoints.FIRST_URL);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // After the finish callback the dialog exists but has been dismissed.
        assertFalse(loading.isShowing());
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() {
        WebView webView = open(FragmentScreen.BOOKING);
        WebViewFragment fragment = (WebViewFragment) activity.getFragment();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no page history the key is not consumed, so the activity's own back handling runs.
        assertFalse(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, back));

        // the user follows a link from the booking page
        shadowOf(webView).pushEntryToHistory(ApiEndpoints.ENDPOINT_SHIPPING_BOOK);
        shadowOf(webView).pushEntryToHistory(ApiEndpoints.FIRST_URL);
        // With a previous page the key is consumed, and the view moves back one entry.
        assertTrue(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_BOOK, webView.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void queryParametersAreAddedToPagesWithoutChangingTheirEncoding() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("lang", "it");
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEBVIEW_QUERY_PARAMETERS", parameters);
        WebView webView = open(FragmentScreen.BOOKING, args);
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();

        // The URL already has a query, so the parameter is joined with '&', and the escaped %26
        // must stay as it is rather than become a literal '&'.
        webView.loadUrl(ApiEndpoints.FIRST_URL + "?ref=a%26b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiEndpoints.FIRST_URL + "?ref=a%26b&lang=it", shadowOf(webView).getLastLoadedUrl());
        // a second '?' is joined with '&'
        webView.loadUrl(ApiEndpoints.FIRST_URL + "?ref=a%26b?lang=it");
        shadowOf(Looper.getMainLooper()).idle();
        // The expected URL carries lang=it only once, so a parameter already present is not added
        // again.
        assertEquals(ApiEndpoints.FIRST_URL + "?ref=a%26b&lang=it", shadowOf(webView).getLastLoadedUrl());
        // a '%' that starts no escape
        webView.loadUrl(ApiEndpoints.FIRST_URL + "?sconto=50%");
        shadowOf(Looper.getMainLooper()).idle();
        // A lone '%' is passed through unchanged, neither re-escaped nor rejected.
        assertEquals(ApiEndpoints.FIRST_URL + "?sconto=50%&lang=it", shadowOf(webView).getLastLoadedUrl());
    }
}
