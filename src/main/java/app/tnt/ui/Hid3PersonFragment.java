/*
 * Collects a third party's company name, address and locality, then opens the next screen, which
 * is asked to show the HID note fragment. onCreate reads the HID type, check-in response and LDV
 * from the arguments, and the next step receives them unchanged. The locality field autocompletes
 * from depot locations stored in Realm, and the picked entry is kept in depotLocation. The next
 * button checks that all three fields are filled and a depot was picked, then starts
 * TNTNoDrawerActivity with a bundle holding the entered data.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.DepotLocation;
import it.elipse.tnttrackingapp.network.models.modules.TNTAppCapModule;

public class Hid3PersonFragment extends Fragment {

    /**
     * Set from arguments in onCreate and forwarded as is to the next screen.
     */
    public int hidType;
    public CheckinResponse checkinResponse;
    public String ldv;
    /**
     * Stays null until the user picks an item from the locality dropdown, and the next step is
     * refused while it is null.
     */
    public DepotLocation depotLocation;

    public static Hid3PersonFragment newInstance(Bundle args) {
        Hid3PersonFragment fragment = new Hid3PersonFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the host activity is finished, and the fields keep their defaults of
        // null and zero.
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing.
            hidType = getArguments().getInt("ARG_TNT_HID_TYPE");
            checkinResponse = (CheckinResponse) getArguments().getSerializable("ARG_CHECKIN_RESPONSE");
            ldv = getArguments().getString("ARG_LDV");
        } else getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_hid_3person, container, false);
        final TextView ldvTextView = rootView.findViewById(R.id.ldvTextView);
        final EditText ragioneSociale = rootView.findViewById(R.id.ragioneSocialeEditText);
        final EditText address = rootView.findViewById(R.id.addressEditText);
        final AppCompatAutoCompleteTextView locality = rootView.findViewById(R.id.locEditText);
        final Button nextButton = rootView.findViewById(R.id.nextButton);

        ldvTextView.setText(ldv);

        // Get a Realm instance for this thread
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("depotLocalities.realm")
                .modules(new TNTAppCapModule())
                .build();
        // The adapter is backed by live RealmResults from this instance, so the instance must stay
        // open while the dropdown is in use.
        Realm realm = Realm.getInstance(realmConfig);

        DepotAutoCompleteAdapter depotAdapter = new DepotAutoCompleteAdapter(getActivity(), realm.where(DepotLocation.class).findAll());
        locality.setAdapter(depotAdapter);

        locality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a dropdown pick sets this, and typing text alone does not.
                depotLocation = (DepotLocation) parent.getItemAtPosition(position);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ragioneSocialeString = ragioneSociale.getText().toString();
                String addressString = address.getText().toString();
                String localityString = locality.getText().toString();

                // Text is not trimmed, so whitespace alone counts as filled. If any check fails,
                // an error is shown and no screen is started.
                if (!TextUtils.isEmpty(ragioneSocialeString) && !TextUtils.isEmpty(addressString) && !TextUtils.isEmpty(localityString) && depotLocation != null) {
                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HID);

                    Bundle args = new Bundle();
                    // Tells the target activity which fragment to load.
                    args.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_NOTE");
                    args.putInt("ARG_TNT_HID_TYPE", hidType);
                    args.putString("ARG_TNT_HID_RAGIONE_SOCIALE", ragioneSocialeString);
                    args.putString("ARG_TNT_HID_ADDRESS", addressString);
                    // The locality comes from the picked depot, not the typed text, so cap 00100,
                    // town Roma and province RM give "00100::Roma::RM".
                    args.putString("ARG_TNT_HID_LOCALITY", depotLocation.getCap() + "::" + depotLocation.getTown() + "::" + depotLocation.getProvince());
                    args.putSerializable("ARG_CHECKIN_RESPONSE", checkinResponse);
                    args.putString("ARG_LDV", ldv);

                    intent.putExtra("EXTRA_KEY_BUNDLE", args);

                    startActivity(intent);
                } else AnalyticsTracker.getInstance().showError(getActivity(), getString(R.string.hid_missing_fields), true);
            }
        });

        return rootView;
    }
}
