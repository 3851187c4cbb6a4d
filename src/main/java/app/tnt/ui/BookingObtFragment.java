/*
 * Behaves like BookingFragment with a different default page. The default goes into the passed
 * bundle only when it has no URL, and the three web view overrides are inherited unchanged.
 */
package app.tnt.ui;

import android.os.Bundle;

/**
 * Web page of the shipping and paying online service (ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY unless the arguments give a URL);
 * otherwise the same page as BookingFragment.
 */
public class BookingObtFragment extends BookingFragment {

    public static BookingObtFragment newInstance(Bundle args) {
        BookingObtFragment fragment = new BookingObtFragment();
        if (!args.containsKey("ARG_WEBVIEW_URL")) {
            args.putString("ARG_WEBVIEW_URL", ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
