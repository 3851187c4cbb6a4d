/*
 * Shows a closing screen whose home button and Back key both return to the root activity. onCreate
 * reads the hid type and shipment code from the fragment arguments. onCreateView uses them to log
 * an analytics event each time the view is created, mapping the type to a label string.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;

import java.util.HashMap;

public class HidFinalFragment extends Fragment {

    /**
     * Argument keys. The bundle given to newInstance must use these same keys, and a missing type
     * key reads as 0.
     */
    private static final String ARG_TNT_HID_TYPE = "ARG_TNT_HID_TYPE";
    private static final String ARG_LDV = "ARG_LDV";

    /**
     * 0 sender, 1 receiver, 2 third person, any other value destroy
     */
    public int hidType;

    public String shipmentCode;

    /**
     * @return a new instance of {@link HidFinalFragment}
     */
    public static HidFinalFragment newInstance(Bundle args) {

        HidFinalFragment fragment = new HidFinalFragment();
        // The bundle is stored as it is. onCreate reads it back and closes the activity if it is
        // absent.
        fragment.setArguments(args);

        return fragment;
    }

    public final void openRootActivity() {
        Intent intent = new Intent(getActivity(), TNTRootActivity.class);
        // With CLEAR_TOP, if the root activity is already in the task, the activities above it are
        // closed rather than another screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.hidType = getArguments().getInt(ARG_TNT_HID_TYPE);
            this.shipmentCode = getArguments().getString(ARG_LDV);
        } else {
            // Without arguments the host activity is closed, and the fields keep their defaults:
            // hidType 0 and a null shipmentCode.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_hid_final, container, false);

        fragmentView.findViewById(R.id.nextHomeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRootActivity();
            }
        });

        // The view has to be focusable and focused to receive key events; otherwise the Back
        // listener below never fires.
        fragmentView.setFocusableInTouchMode(true);
        fragmentView.requestFocus();
        fragmentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, final int keyCode, final KeyEvent event) {
                // Back goes home once, on key up, and is consumed; other keys go on to other
                // handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) openRootActivity();
                    return true;
                }
                return false;
            }
        });

        String tipologia;
        // Maps the type to a label. Values 0, 1 and 2 get their own strings, and any other value,
        // such as 3 or -1, is logged as destroy.
        switch (hidType) {
            case 0:
                tipologia = getString(R.string.hid_analytics_sender);
                break;
            case 1:
                tipologia = getString(R.string.hid_analytics_receiver);
                break;
            case 2:
                tipologia = getString(R.string.hid_analytics_3person);
                break;
            default:
                tipologia = getString(R.string.hid_analytics_destroy);
                break;

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tipologia", tipologia);
        params.put("spedizione", shipmentCode);
        // This runs in onCreateView, so the event is logged again whenever the view is recreated,
        // such as when the fragment comes back from the back stack.
        AnalyticsTracker.getInstance().logEvent("svincolo_giacenza", params);

        return fragmentView;
    }
}
