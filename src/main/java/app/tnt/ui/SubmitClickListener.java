/*
 * Handles the form's next button. In new-address mode it first requires company name and address
 * to be non-empty and shows an error if not; otherwise it opens a cancelable dialog without a
 * title whose message names the chosen date, with confirm and cancel buttons. It holds the
 * fragment, the shipment and the field references that ConfirmClickListener and the two callbacks
 * read later.
 */
package app.tnt.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.Map;

public class SubmitClickListener implements View.OnClickListener {

    public final RadAddressFragment fragment;
    public final EditText companyNameEditText;
    public final EditText addressEditText;
    public final Shipment shipment;
    public final EditText contactEditText;
    public final EditText phoneEditText;
    public final EditText noteEditText;

    public SubmitClickListener(RadAddressFragment fragment, EditText companyNameEditText, EditText addressEditText, Shipment shipment, EditText contactEditText, EditText phoneEditText, EditText noteEditText) {
        this.fragment = fragment;
        this.companyNameEditText = companyNameEditText;
        this.addressEditText = addressEditText;
        this.shipment = shipment;
        this.contactEditText = contactEditText;
        this.phoneEditText = phoneEditText;
        this.noteEditText = noteEditText;
    }

    @Override
    public void onClick(View v) {


        // In same-address mode nothing is checked; contact, phone and note are never checked here.
        if (RadAddressFragment.isNewAddress(fragment) && (TextUtils.isEmpty(companyNameEditText.getText().toString()) || TextUtils.isEmpty(addressEditText.getText().toString()))) {
            AnalyticsTracker.getInstance().showError(fragment.getActivity(), fragment.getString(R.string.rad_address_missing_fields), true);
        } else {
            // A new dialog is built on each tap, with the date read from the fragment at that
            // moment.
            final Dialog dialog = new Dialog(fragment.getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rad_hid_map_dialog);
            // Back or an outside tap closes the dialog without sending anything.
            dialog.setCancelable(true);

            TextView messageTextView = dialog.findViewById(R.id.messageTextView);


            // radDateIndex selects one entry of the response date list. Each entry maps "UserText"
            // to display text and "Key" to the value sent in the request.
            Map<String, String> dateMap = RadAddressFragment.getRadResponse(fragment).getDateList().get(RadAddressFragment.getRadDateIndex(fragment));

            String message = fragment.getString(R.string.rad_date_dialog_desc);
            // Every "-DATE-" in the text is replaced, so "on -DATE-" with UserText X becomes "on
            // X".
            message = message.replace("-DATE-", dateMap.get("UserText"));

            // The two-argument fromHtml exists only from API 24. Its legacy mode matches the older
            // one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageTextView.setText(Html.fromHtml(message));
            }

            // The same date map is handed on, so the "Key" sent matches the date text shown.
            dialog.findViewById(R.id.confirmButton).setOnClickListener(new ConfirmClickListener(this, dialog, dateMap));

            dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel only closes the dialog; no request is made.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }

}
