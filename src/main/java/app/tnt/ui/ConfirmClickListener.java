/*
 * Handles the confirm button of the date dialog that SubmitClickListener builds: it closes the
 * dialog, shows progress and sends one of two update requests, picked by the fragment's
 * new-address flag. Both requests carry the shipment, the fragment's stored response and the
 * chosen date's "Key" value. The callback gets this listener so it can reach the fragment, the
 * fields and the date map again when the answer arrives.
 */
package app.tnt.ui;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

public class ConfirmClickListener implements View.OnClickListener {

    public final SubmitClickListener submitListener;
    public final Dialog dialog;
    public final Map<String, String> dateMap;

    public ConfirmClickListener(SubmitClickListener submitListener, Dialog dialog, Map<String, String> dateMap) {
        this.submitListener = submitListener;
        this.dialog = dialog;
        this.dateMap = dateMap;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the request starts, so only the progress indicator stays on
        // screen while waiting.
        dialog.dismiss();

        if (RadAddressFragment.isNewAddress(submitListener.fragment)) {

            AnalyticsTracker.getInstance().showProgress(submitListener.fragment.getActivity());
            // New address: company name and address text are sent along with contact, phone and
            // note.
            TntNetworkManager.getInstance().updateReceiverRequest(
                    submitListener.shipment,
                    RadAddressFragment.getRadResponse(submitListener.fragment),
                    dateMap.get("Key"),
                    submitListener.companyNameEditText.getText().toString(),
                    submitListener.addressEditText.getText().toString(),
                    submitListener.contactEditText.getText().toString(),
                    submitListener.phoneEditText.getText().toString(),
                    submitListener.noteEditText.getText().toString(),
                    new NewAddressCallback(this)
            );

        } else {
            AnalyticsTracker.getInstance().showProgress(submitListener.fragment.getActivity());
            // Same address: only contact, phone and note go out; the address fields are not sent.
            TntNetworkManager.getInstance().updateContactRequest(
                    submitListener.shipment,
                    RadAddressFragment.getRadResponse(submitListener.fragment),
                    dateMap.get("Key"),
                    submitListener.contactEditText.getText().toString(),
                    submitListener.phoneEditText.getText().toString(),
                    submitListener.noteEditText.getText().toString(),
                    new SameAddressCallback(this)
            );

        }
    }

}
