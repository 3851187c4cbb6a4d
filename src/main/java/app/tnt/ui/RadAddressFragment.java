/*
 * Shows the receiver form for a RAD request: it reads a response, a new-address flag and a date
 * index from its arguments, fills the fields from that response and from the locally stored
 * Shipment with the same conNo, and attaches a SubmitClickListener to the next button. The static
 * getters hand these three values to the listener, and through it to ConfirmClickListener. The
 * new-address flag decides whether the address field can be edited and which update request is
 * later sent.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Shipment;

public class RadAddressFragment extends Fragment {


    public ShipmentDetails radResponse;
    public boolean newAddress;
    public int radDateIndex;

    /**
     * Static accessors let SubmitClickListener and ConfirmClickListener read the fragment's state.
     */
    public static boolean isNewAddress(RadAddressFragment fragment) {
        return fragment.newAddress;
    }

    public static int getRadDateIndex(RadAddressFragment fragment) {
        return fragment.radDateIndex;
    }

    public static ShipmentDetails getRadResponse(RadAddressFragment fragment) {
        return fragment.radResponse;
    }

    /**
     * Callers pass the arguments bundle that onCreate reads; nothing else is set here.
     */
    public static RadAddressFragment newInstance(Bundle args) {
        RadAddressFragment fragment = new RadAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the host activity is finished and the fields keep their defaults.
        if (getArguments() != null) {

            radResponse = (ShipmentDetails) getArguments().getSerializable("ARG_TNT_RAD_RESPONSE");
            // A missing key reads as false, which puts the form in same-address mode.
            newAddress = getArguments().getBoolean("ARG_TNT_RAD_NEW_ADDRESS");
            // SubmitClickListener uses radDateIndex to pick the chosen entry of the response's date
            // list.
            radDateIndex = getArguments().getInt("ARG_TNT_RAD_DATE");


        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_rad_address, container, false);

        // The stored shipment whose conNo equals the response's is fetched; its first match
        // supplies town, zip and province and is handed on to the listener.
        Realm realm = Realm.getDefaultInstance();
        Shipment ship = realm.where(Shipment.class)
                .equalTo("conNo", radResponse.getConNo()).findFirst();

        TextView townTextView = vi.findViewById(R.id.townTextView);
        TextView capProTextView = vi.findViewById(R.id.capProTextView);
        EditText ragioneSocialeEditText = vi.findViewById(R.id.ragioneSocialeEditText);
        EditText addressEditText = vi.findViewById(R.id.addressEditText);
        EditText contactEditText = vi.findViewById(R.id.contactEditText);
        EditText noteEditText = vi.findViewById(R.id.noteEditText);
        EditText phoneEditText = vi.findViewById(R.id.phoneEditText);

        // Empty response values leave the layout's own text in place.
        if (!TextUtils.isEmpty(radResponse.getCustomerName()))
            ragioneSocialeEditText.setText(radResponse.getCustomerName());
        if (!TextUtils.isEmpty(radResponse.getCustomerAddress()))
            addressEditText.setText("Via "+radResponse.getCustomerAddress());
        if (!TextUtils.isEmpty(ship.getRcvTown())) townTextView.setText(ship.getRcvTown());

        // With zip Z and province P the label reads "Z  P", two spaces between; with only one of
        // them it shows that one alone.
        String capProText = "";
        if (!TextUtils.isEmpty(ship.getRcvZip())) capProText += ship.getRcvZip() + "  ";
        if (!TextUtils.isEmpty(ship.getRcvProvince())) capProText += ship.getRcvProvince();

        capProTextView.setText(capProText);

        // The company name is never editable, yet SubmitClickListener checks it is non-empty in
        // new-address mode, so it has to come from the response.
        ragioneSocialeEditText.setEnabled(false);

        // New address: editable with dark text; otherwise disabled and grey.
        if (newAddress) {
            addressEditText.setEnabled(true);
            addressEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.tnt_black3));
        } else {
            addressEditText.setEnabled(false);
            addressEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.tnt_status_grey));
        }

        View nextButton = vi.findViewById(R.id.nextButton);

        // The listener keeps the fields and shipment so later steps read their values at the time
        // of the tap.
        nextButton.setOnClickListener(new SubmitClickListener(this, ragioneSocialeEditText, addressEditText, ship, contactEditText, phoneEditText, noteEditText));

        return vi;

    }


}
