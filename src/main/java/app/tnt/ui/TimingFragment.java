/*
 * Lets the user pick a departure and a destination depot from autocomplete suggestions and asks
 * the network manager for the route timing between them. Suggestions come from every DepotLocation
 * in a separate Realm file named depotLocalities.realm, restricted to the TNTAppCapModule schema.
 * A chosen suggestion is remembered in fromDepot or toDepot. The search button refuses to send
 * until both are set, and a successful answer opens a detail screen carrying the response and both
 * towns.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.DepotLocation;
import it.elipse.tnttrackingapp.network.models.modules.TNTAppCapModule;

import java.util.Map;

public class TimingFragment extends Fragment {

    /**
     * Set only by picking a suggestion; typing or editing text afterwards does not clear it, so an
     * earlier pick stays in force.
     */
    public DepotLocation fromDepot;
    public DepotLocation toDepot;

    /**
     * The bundle is attached unchanged; onCreateView does not read it.
     */
    public static TimingFragment newInstance(final Bundle args) {
        final TimingFragment fragment = new TimingFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_timing, container, false);

        final AutoCompleteTextView fromInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.timingFromEditText);
        final AutoCompleteTextView toInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.timingToEditText);
        final Button searchButton = (AppCompatButton) view.findViewById(R.id.searchButton);

        // A named file and module keep depot data apart from the default Realm, which the shipment
        // list uses.
        Realm depotRealm = Realm.getInstance(new RealmConfiguration.Builder().name("depotLocalities.realm").modules(new TNTAppCapModule()).build());

        // One adapter over all stored depots serves both inputs, so both fields offer the same
        // suggestions.
        final DepotAutoCompleteAdapter autocompleteAdapter = new DepotAutoCompleteAdapter(getActivity(), depotRealm.where(DepotLocation.class).findAll());

        fromInput.setAdapter(autocompleteAdapter);
        toInput.setAdapter(autocompleteAdapter);

        fromInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getItemAtPosition returns an item from the filtered suggestion list; the cast
                // assumes the adapter supplies DepotLocation objects.
                fromDepot = (DepotLocation) parent.getItemAtPosition(position);
            }
        });

        toInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                toDepot = (DepotLocation) parent.getItemAtPosition(position);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the remembered picks, not the text fields, so text typed without choosing
                // a suggestion counts as missing.
                if (fromDepot == null || toDepot == null) {
                    AnalyticsTracker.getInstance().showError(getActivity(), "campi mancanti", true);
                } else {

                    AnalyticsTracker.getInstance().showProgress(getActivity());
                    // Progress is shown first and hidden in onFinished; the request carries the
                    // depot objects themselves.
                    TntNetworkManager.getInstance().fetchDepotRouteRequest(fromDepot, toDepot, new ApiCallback<TimingResponse>() {
                        @Override
                        public void onFinished(int code) {
                            AnalyticsTracker.getInstance().hideProgress();
                        }

                        @Override
                        public void onError(Throwable t, String message) {

                            AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                        }

                        @Override
                        public void onSuccess(TimingResponse response, Map headers) {
                            // A screen left before the answer came opens nothing.
                            if (!isAdded()) return;

                            // Open timing results screen
                            Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                            // The receiving activity gets the screen type as its own extra, and
                            // the screen arguments travel nested in a Bundle under a separate key.
                            intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.TIMING_DETAIL);

                            final Bundle bundle = new Bundle();
                            // putSerializable requires TimingResponse to be Serializable.
                            bundle.putSerializable("ARG_TIMING", response);
                            // The towns are read when the response arrives, so a depot picked
                            // after the search was sent replaces the one used in the request.
                            bundle.putString("ARG_START_TOWN", fromDepot.getTown());
                            bundle.putString("ARG_END_TOWN", toDepot.getTown());

                            intent.putExtra("EXTRA_KEY_BUNDLE", bundle);

                            startActivity(intent);

                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Only calls through to the superclass; no state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
