/*
 * On success of the same-address request, opens the final RAD screen in TNTNoDrawerActivity with a
 * bundle of the chosen date, shipment number and address text. Progress is hidden in onFinished
 * and errors shown in onError; only the type string differs from NewAddressCallback.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;

import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SameAddressCallback implements ApiCallback<ShipmentInfo> {

    public final ConfirmClickListener confirmListener;

    public SameAddressCallback(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFinished(int statusCode) {
        // Hides the progress indicator that ConfirmClickListener showed before sending the
        // request.
        AnalyticsTracker.getInstance().hideProgress();
    }

    @Override
    public void onError(Throwable exceptionOrNull, String localizedErrorMessage) {
        // The message is shown on the fragment's activity; the flag is passed through as given.
        AnalyticsTracker.getInstance().showError(confirmListener.submitListener.fragment.getActivity(), localizedErrorMessage, true);
    }

    @Override
    public void onSuccess(ShipmentInfo result, Map headers) {
        // A screen left before the answer came opens nothing.
        if (!confirmListener.submitListener.fragment.isAdded()) return;

        Intent intent = new Intent(confirmListener.submitListener.fragment.getActivity(), TNTNoDrawerActivity.class);
        intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TNT", "ARG_TNT_RAD_FINAL");
        // The date "Key" is read day first, as dd/MM/yyyy, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = formatter.parse(confirmListener.dateMap.get("Key"));
        } catch (ParseException e) {
            CrashlyticsLogger.logException("Error", "error", e);
        }
        // -1 is stored when parsing failed, so the receiver can tell a missing date from a real
        // time in milliseconds.
        bundle.putLong("ARG_TNT_RAD_DATE_MILLISEC", date != null ? date.getTime() : -1);
        // This type value marks that the receiver's address was kept.
        bundle.putString("ARG_TNT_RAD_TYPE", "ARG_TNT_RAD_TYPE_SAME_ADDRESS");
        bundle.putString("ARG_TNT_RAD_CONNO", confirmListener.submitListener.shipment.getConNo());
        // The disabled address field's text, filled from the response, still goes under the
        // calendar-message key.
        bundle.putString("ARG_TNT_RAD_CALENDAR_MESSAGE", confirmListener.submitListener.addressEditText.getText().toString());

        intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
        confirmListener.submitListener.fragment.startActivity(intent);

    }
}
