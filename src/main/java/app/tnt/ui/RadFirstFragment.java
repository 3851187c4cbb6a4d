/*
 * Collects three text fields and, when none is empty, asks TntNetworkManager for shipment details
 * while a progress indicator is shown. On success it starts a drawerless activity, passing the RAD
 * screen type and the fetched details in a nested bundle. Empty fields or a failed request show an
 * error instead.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.Map;

public class RadFirstFragment extends Fragment {
	
    /**
     * Attaches the given bundle as the fragment's arguments, so the framework hands the same
     * bundle back when it recreates the fragment.
     */
    public static RadFirstFragment newInstance(Bundle args) {
	    RadFirstFragment fragment = new RadFirstFragment();
	
	    fragment.setArguments(args);
	
	    return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rad_first, container, false);

        // These are final so the click listener below can read their text when the button is
        // pressed, not when the view is inflated.
        final EditText ldvEditText = rootView.findViewById(R.id.ldvEditText);
        final EditText capEditText = rootView.findViewById(R.id.capEditText);
        final EditText provinceEditText = rootView.findViewById(R.id.provinceEditText);

        rootView.findViewById(R.id.nextPointButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ldv = ldvEditText.getText().toString();
                String cap = capEditText.getText().toString();
                String province = provinceEditText.getText().toString();
            	
                // TextUtils.isEmpty counts only null and zero-length text as empty, so a field
                // holding only spaces passes this check.
                if(!TextUtils.isEmpty(ldv) && !TextUtils.isEmpty(cap) && !TextUtils.isEmpty(province)) {
                    AnalyticsTracker.getInstance().showProgress(getActivity());
                    TntNetworkManager.getInstance().fetchLdvInfo(ldv, cap, province, new ApiCallback<ShipmentDetails>() {
                        // The progress indicator started above is hidden only here; neither
                        // onError nor onSuccess hides it.
                        @Override public void onFinished(int statusCode) {
                            AnalyticsTracker.getInstance().hideProgress();
                        }
                        @Override public void onError(Throwable error, String message) {
                            AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                        }
						@Override public void onSuccess(ShipmentDetails details, Map header) {
                            // A screen left before the answer came opens nothing.
                            if (!isAdded()) return;
                            Intent i = new Intent(getActivity(), TNTNoDrawerActivity.class);
                            // These keys match what ToolbarActivity.onCreate reads:
                            // EXTRA_KEY_FRAGMENT_TYPE selects the screen, and EXTRA_KEY_BUNDLE
                            // becomes that screen's arguments.
                            i.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);
                            Bundle args = new Bundle();
                            args.putString("ARG_TNT", "ARG_TNT_RAD_CHOICE");
							// The fetched details travel as a Serializable under this key for the
							// RAD screen to read back.
							args.putSerializable("ARG_TNT_RAD_RESPONSE", details);
                            i.putExtra("EXTRA_KEY_BUNDLE", args);
                            startActivity(i);
						}
                    });
                } else {
                    AnalyticsTracker.getInstance().showError(getActivity(), getString(R.string.rad_first_missing_fields), true);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
	
}
