package app.tnt.ui;

import android.os.Bundle;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;

/**
 * Web page of the shipping and paying online service (ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY unless the arguments give a URL).
 */
public class BookingObtFragment extends WebViewFragment {

    public static BookingObtFragment newInstance(Bundle args) {
        BookingObtFragment fragment = new BookingObtFragment();
        if (!args.containsKey("ARG_WEBVIEW_URL")) {
            args.putString("ARG_WEBVIEW_URL", ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY);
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
