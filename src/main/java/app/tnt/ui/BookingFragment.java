/*
 * Opens the booking page in the shared web view screen. newInstance writes the default URL into
 * the caller's own bundle when that bundle has none, so the passed object changes. New windows are
 * not supported, interceptUrlRequest always returns null, and handleUrlOverride always returns
 * false.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;

/**
 * Web page of the shipment booking service (ApiEndpoints.ENDPOINT_SHIPPING_BOOK unless the arguments give a URL).
 */
public class BookingFragment extends WebViewFragment {

    public static BookingFragment newInstance(Bundle args) {
        BookingFragment fragment = new BookingFragment();
        // An explicit URL in the arguments wins; a null args bundle throws here.
        if (!args.containsKey("ARG_WEBVIEW_URL")) {
            args.putString("ARG_WEBVIEW_URL", ApiEndpoints.ENDPOINT_SHIPPING_BOOK);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean supportsMultipleWindows() {
        return false;
    }

    @Override
    public WebResourceResponse interceptUrlRequest(@NonNull String url) {
        return null;
    }

    @Override
    public boolean handleUrlOverride(@NonNull String url) {
        return false;
    }
}
