package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.elipse.tnttrackingapp.activities.TNTRootActivity;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private final TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();

    private WebView open(FragmentScreen screen) {
        activity.openFragmentType(screen, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((WebViewFragment) activity.getFragment()).webView;
    }

    @Test
    public void eachBookingScreenLoadsItsPage() {
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_BOOK, shadowOf(open(FragmentScreen.BOOKING)).getLastLoadedUrl());
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY, shadowOf(open(FragmentScreen.BOOKING_OBT)).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() {
        WebView webView = open(FragmentScreen.BOOKING);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(webView.dispatchKeyEvent(back));

        webView.loadUrl(ApiEndpoints.FIRST_URL);
        assertTrue(webView.dispatchKeyEvent(back));
        assertEquals(0, webView.copyBackForwardList().getCurrentIndex());
        assertEquals(ApiEndpoints.ENDPOINT_SHIPPING_BOOK, webView.copyBackForwardList().getCurrentItem().getUrl());
    }
}
