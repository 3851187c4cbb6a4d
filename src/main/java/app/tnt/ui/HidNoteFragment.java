/*
 * Reads the HID type, the check-in response, the LDV and the optional third-party details from the
 * fragment arguments, then shows the LDV and a note box. On Next it copies the note and the
 * third-party fields into the CheckinResponse and sends it behind a progress indicator. On success
 * it starts TNTNoDrawerActivity on the HID final step, passing the type and the LDV.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.Map;

/**
 * Last HID step before sending: shows the LDV and a note field, sends the choice with what the
 * earlier steps gathered and opens the final step.
 */
public class HidNoteFragment extends Fragment {

    /**
     * Sent with the shipment and passed on to the final step; it is 0 when the argument is
     * missing, because Bundle.getInt defaults to 0.
     */
    public int hidType;
    public CheckinResponse checkinResponse;
    public String ldv;
    public String ragioneSociale;
    public String address;
    public String locality;

    public static HidNoteFragment newInstance(Bundle args) {
        HidNoteFragment fragment = new HidNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the hosting activity is finished, because the step has no shipment to
        // send.
        if (getArguments() != null) {
            hidType = getArguments().getInt("ARG_TNT_HID_TYPE");
            // The click handler below edits this same object in place and then sends it.
            checkinResponse = (CheckinResponse) getArguments().getSerializable("ARG_CHECKIN_RESPONSE");
            ldv = getArguments().getString("ARG_LDV");
            // Set by Hid3PersonFragment only; null for sender and receiver.
            ragioneSociale = getArguments().getString("ARG_TNT_HID_RAGIONE_SOCIALE");
            address = getArguments().getString("ARG_TNT_HID_ADDRESS");
            locality = getArguments().getString("ARG_TNT_HID_LOCALITY");
        } else getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hid_note, container, false);
        ((TextView) rootView.findViewById(R.id.ldvTextView)).setText(ldv);
        final EditText note = rootView.findViewById(R.id.noteEditText);

        rootView.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are written on every tap, so a retry after an error sends the note
                // as it reads at that moment.
                checkinResponse.setNote(note.getText().toString());
                checkinResponse.setRagioneSociale(ragioneSociale);
                checkinResponse.setAddress(address);
                checkinResponse.setLocality(locality);
                // Progress is shown before the request and onFinished hides it; onError shows the
                // message on its own.
                AnalyticsTracker.getInstance().showProgress(getActivity());
                TntNetworkManager.getInstance().sendShipment(checkinResponse, hidType, new ApiCallback<CheckinResponse>() {
                    @Override
                    public void onFinished(int status) {
                        AnalyticsTracker.getInstance().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                    }

                    @Override
                    public void onSuccess(CheckinResponse response, Map headers) {
                        // A screen left before the answer came opens nothing.
                        if (!isAdded()) return;
                        Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                        // The HID flow type and the ARG_TNT_FRAGMENT value name the next step.
                        // Only the type and the LDV go with it, not the response.
                        intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HID);
                        Bundle bundle = new Bundle();
                        bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_FINAL");
                        bundle.putInt("ARG_TNT_HID_TYPE", hidType);
                        bundle.putString("ARG_LDV", ldv);
                        intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                        startActivity(intent);
                    }
                });
            }
        });
        return rootView;
    }
}
