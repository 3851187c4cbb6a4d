/*
 * Shows a disclaimer screen for a shipment key taken from the fragment arguments, and closes the
 * host activity when that key is absent or empty. Tapping the next button shows a progress
 * indicator and asks the network manager for the check-in tied to the key. A successful answer
 * either reports that the check-in was already performed, or writes its shipment into Realm and
 * starts a new activity carrying the response. Progress is hidden in onFinished, and errors are
 * shown by the tracker.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.Map;

public class HidDisclaimerFragment extends Fragment {

    /**
     * Set only in onCreate from ARG_CRIPT_KEY and sent as-is with the fetch request; onCreate
     * never leaves it empty without finishing the activity.
     */
    public String cryptKey;

    public static HidDisclaimerFragment newInstance(Bundle bundle) {
        HidDisclaimerFragment hidDisclaimerFragment = new HidDisclaimerFragment();
        hidDisclaimerFragment.setArguments(bundle);
        return hidDisclaimerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and an empty or null key both end in finishing the host activity;
        // TextUtils.isEmpty treats null as empty.
        if (getArguments() != null) {
            this.cryptKey = getArguments().getString("ARG_CRIPT_KEY");
            if (TextUtils.isEmpty(this.cryptKey)) {
                getActivity().finish();
                return;
            }
            return;
        }
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hid_disclaimer, container, false);
        rootView.findViewById(R.id.nextPointButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().showProgress(HidDisclaimerFragment.this.getActivity());
                TntNetworkManager.getInstance().fetchShipmentByKeyRequest(cryptKey, new ApiCallback<CheckinResponse>() {

                    @Override
                    public void onFinished(int statusCode) {
                        AnalyticsTracker.getInstance().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        AnalyticsTracker.getInstance().showError(HidDisclaimerFragment.this.getActivity(), message, true);
                    }

                    @Override
                    public void onSuccess(CheckinResponse checkinResponse, Map headers) {
                        // A screen left before the answer came opens nothing.
                        if (!isAdded()) return;
                        // An already performed check-in stores nothing and opens nothing; its
                        // message is filled with the response's ldv value.
                        if (checkinResponse.isAlreadyPerformed()) {
                            AnalyticsTracker.getInstance().showError(HidDisclaimerFragment.this.getActivity(), String.format(HidDisclaimerFragment.this.getString(R.string.hid_already_performed), checkinResponse.getLdv()), true);
                            return;
                        }
                        Realm realm = Realm.getDefaultInstance();
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        // prepareShipment receives the Realm inside the open write transaction,
                        // before the shipment is copied in.
                        realm.beginTransaction();
                        Shipment shipment = checkinResponse.getShipment();
                        tracker.prepareShipment(realm, shipment);
                        // copyToRealmOrUpdate overwrites a stored object with the same primary key
                        // instead of adding a duplicate.
                        realm.copyToRealmOrUpdate(shipment);
                        realm.commitTransaction();
                        // The instance from getDefaultInstance is closed here after the commit, so
                        // each successful answer opens and releases its own Realm reference.
                        realm.close();

                        Intent intent = new Intent(HidDisclaimerFragment.this.getActivity(), TNTNoDrawerActivity.class);
                        intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HID);
                        Bundle bundle = new Bundle();
                        bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_CHOICE");
                        // The payload is cleared before the response is serialized into the
                        // bundle, so the started activity receives the response without that
                        // payload.
                        checkinResponse.setPayload(null);
                        bundle.putSerializable("ARG_CHECKIN_RESPONSE", checkinResponse);
                        bundle.putString("ARG_LDV", checkinResponse.getLdv());
                        intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                        HidDisclaimerFragment.this.startActivity(intent);
                    }
                });
            }
        });
        return rootView;
    }
}
