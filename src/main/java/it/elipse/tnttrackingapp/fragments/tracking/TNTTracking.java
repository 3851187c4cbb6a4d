/*
 * Lets the user look up shipments by a typed or scanned code and opens the detail screen for a
 * match. Each edit of the tracking field reclassifies the code into trackingType and shows the
 * reference row only for customer codes. The search button and a returned scan both normalize the
 * text with buildSearchText and call searchShipments when the type and text are usable. That
 * method logs the search, queries the network, stores the returned shipments in Realm and starts
 * the detail activity. The view fields are set in onCreateView, so the search, detection and
 * result methods need the view created first.
 */
package it.elipse.tnttrackingapp.fragments.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tnt.ui.AnalyticsTracker;
import app.tnt.ui.ApiCallback;
import app.tnt.ui.FragmentScreen;
import app.tnt.ui.IdentifierPatterns;
import app.tnt.ui.TntNetworkManager;

public class TNTTracking extends Fragment {
    public EditText trackingEditText;
    public EditText refEditText;
    public RelativeLayout refLayout;

    /**
     * Updated only by the text watcher on each edit of trackingEditText; it stays null until the
     * first change, which makes both search paths show the error instead.
     */
    public IdentifierPatterns.CodeType trackingType;

    public static TNTTracking newInstance(Bundle arg) {
        TNTTracking fragment = new TNTTracking();
        // Supply data input as an argument.
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Analytics takes its type label from a fresh detectTrackingType call, while the request uses
     * the field trackingType; both come from the same text, because every edit updates the field.
     */
    public final void searchShipments(final String searchText){
        AnalyticsTracker.getInstance().showProgress(getActivity());

        HashMap<String, String> analyticsParams = new HashMap<String, String>();

        analyticsParams.put("tipologia", detectTrackingType().getLabel());
        analyticsParams.put("testo", searchText);

        AnalyticsTracker.getInstance().logEvent("cerca_spedizione", analyticsParams);

        // The reference text is uppercased and sent even when refLayout is hidden, so text left in
        // it from an earlier customer code is still passed.
        TntNetworkManager.getInstance().searchByType(trackingType, searchText, refEditText.getText().toString().toUpperCase(), new ApiCallback<List<Shipment>>() {
            @Override
            public void onSuccess(List<Shipment> result, Map headers) {
                Realm realm = Realm.getDefaultInstance();

                AnalyticsTracker tracker = AnalyticsTracker.getInstance();

                // All shipments are written in one transaction on a default Realm opened and
                // closed inside this callback. prepareShipment runs before each copy, so its
                // changes are saved, and copyToRealmOrUpdate overwrites a stored shipment with the
                // same primary key instead of adding a second one.
                realm.beginTransaction();
                for(Shipment sh: result) {
                    tracker.prepareShipment(realm, sh);
                    realm.copyToRealmOrUpdate(sh);
                }
                realm.commitTransaction();
                realm.close();

                // An empty result stores nothing and stays on this screen without a message. With
                // several results, only the first one's consignment number opens the detail
                // screen. A screen left before the answer came opens nothing.
                if(result.size() > 0 && isAdded()){
                    // Clearing the field fires the text watcher, which recomputes trackingType
                    // from the empty text.
                    trackingEditText.setText("");

                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.SHIP_DETAIL);

                    Bundle bundle = new Bundle();
                    // The consignment number goes into a nested bundle under ARG_SHIP_ID, and that
                    // bundle is stored under EXTRA_KEY_BUNDLE.
                    bundle.putString("ARG_SHIP_ID", result.get(0).getConNo());

                    intent.putExtra("EXTRA_KEY_BUNDLE", bundle);

                    startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable error, String errorMex) {
                AnalyticsTracker.getInstance().showError(getActivity(), errorMex, true);
            }

            @Override
            public void onFinished(int statusCode) {
                // Hides the progress indicator shown at the start of searchShipments; no other
                // callback here hides it.
                AnalyticsTracker.getInstance().hideProgress();
            }
        });
    }


    public final IdentifierPatterns.CodeType detectTrackingType(){
       // Uppercasing first means the case of the input never changes the detected type, so abc and
       // ABC classify alike.
       return IdentifierPatterns.detectCodeType(trackingEditText.getText().toString().toUpperCase());
    }

    public String buildSearchText() {
        // Any RuntimeException from normalizeCode becomes null, which both callers treat like
        // empty text and answer with the tracking error message.
        try{ return IdentifierPatterns.normalizeCode(detectTrackingType(), trackingEditText.getText().toString().toUpperCase());

        }catch (RuntimeException e){
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code the scan button uses; results other than RESULT_OK are ignored.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("scan_code");
            // setText fires the text watcher, so trackingType is recomputed for the scanned code
            // before buildSearchText and the check below read it.
            trackingEditText.setText(scanResult);
            String searchText = buildSearchText();
            if (trackingType != null && !TextUtils.isEmpty(searchText)) {
                searchShipments(searchText);
            } else {
                AnalyticsTracker.getInstance().showError(getActivity(), getString(R.string.error_tracking_edit_text), true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_tracking, container, false);

        trackingEditText = fragmentView.findViewById(R.id.trackingEditText);
        refEditText = fragmentView.findViewById(R.id.refEditText);
        refLayout = fragmentView.findViewById(R.id.refLayout);

        ImageButton scanButton = fragmentView.findViewById(R.id.scanButton);
        Button searchButton = fragmentView.findViewById(R.id.searchButton);

        trackingEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The reference field is only shown for customer codes
                trackingType = detectTrackingType();
                if(trackingType == IdentifierPatterns.CodeType.CUSTOMER_CODE) {
                    refLayout.setVisibility(View.VISIBLE);
                } else {
                    refLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.SCAN);
                startActivityForResult(intent, 100);
            }
        });

        // The watcher runs only on a change, so the reference row's initial hidden state is set
        // here.
        refLayout.setVisibility(View.GONE);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.Activity activity = getActivity();

                View view = activity.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

                if (imm != null && v != null && view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                String searchText = buildSearchText();

                // Fails when the field was never edited (trackingType null) or when normalization
                // returned null or empty text.
                if (trackingType != null && !TextUtils.isEmpty(searchText)) {
                    searchShipments(searchText);

                } else {
                    AnalyticsTracker.getInstance().showError(getActivity(), getString(R.string.error_tracking_edit_text), true);
                }
            }
        });

        return fragmentView;
    }
}
