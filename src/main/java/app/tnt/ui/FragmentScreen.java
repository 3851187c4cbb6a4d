/*
 * Lists the app's fragment screens, pairing each with a tag string and a string resource id for
 * its title. getTitleResId serves the FragmentType contract, and toString returns the tag, so a
 * constant prints as its tag.
 */
package app.tnt.ui;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import it.elipse.tnttrackingapp.R;

public enum FragmentScreen implements FragmentType {

    HOME("HOME_FRAGMENT", R.string.home_title),
    HOME_SEND("HOME_SEND_FRAGMENT", R.string.home_send_title),
    HOME_RECEIVE("HOME_RECEIVE_FRAGMENT", R.string.home_receive_title),
    TRAKING("TRAKING_FRAGMENT", R.string.tracking_title),
    /**
     * SCAN carries -1 instead of a string resource id, so getTitleResId returns -1 for it rather
     * than a title.
     */
    SCAN("SCAN_FRAGMENT", -1),
    SHIP_LIST("SHIP_LIST_FRAGMENT", R.string.shippings_title),
    SHIP_DETAIL("SHIP_DETAIL_FRAGMENT", R.string.shipping_detail_title),
    TIMING_DETAIL("TIMING_DETAIL_FRAGMENT", R.string.timing_title),
    RAD("RAD_FRAGMENT", R.string.rad_title),
    /**
     * TIMING uses the same title resource as TIMING_DETAIL, and HID uses the same one as
     * HID_DISCLAIMER.
     */
    TIMING("TIMING_FRAGMENT", R.string.timing_title),
    BOOKING("BOOKING_FRAGMENT", R.string.booking_title),
    BOOKING_OBT("BOOKING_OBT_FRAGMENT", R.string.send_and_pay_title2),
    FIND_TNT("FIND_TNT_FRAGMENT", R.string.find_tnt_title),
    SERVICE_ALERT("SERVICE_ALERT_FRAGMENT", R.string.service_alert_title),
    HID_DISCLAIMER("HID_DISCLAIMER_FRAGMENT", R.string.hid_title),
    HID("HID_FRAGMENT", R.string.hid_title);

    public String fragmentTag;
    public int titleResId;

    FragmentScreen(@NonNull String fragmentTag, @StringRes int titleResId) {
        this.fragmentTag = fragmentTag;
        this.titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return this.titleResId;
    }

    public String toString() {
        return fragmentTag;
    }
}
