/*
 * A host fragment that reads the step name under ARG_TNT and shows the matching RAD step in
 * radStepContainer through the child fragment manager. Only the map step receives extra state
 * directly: the shipment details stored under ARG_TNT_RAD_RESPONSE. blocksBack looks at whichever
 * step currently sits in the container.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;

/**
 * The RAD screen: shows the step named by ARG_TNT, handing it the same arguments. Every step
 * opens the next one in a new activity, so Back returns to the previous step.
 */
public class BackBlockingFragment extends Fragment {

    public static BackBlockingFragment newInstance(Bundle args) {
        BackBlockingFragment fragment = new BackBlockingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rad, container, false);
        // After a recreation the child fragment manager restores the step itself.
        if (savedInstanceState == null) {
            // Without arguments an empty bundle is used, which leads to the first step.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            Fragment step;
            // String.valueOf turns a missing name into "null", which no case matches, so the
            // default first step opens instead of a NullPointerException being thrown.
            switch (String.valueOf(args.getString("ARG_TNT"))) {
                case "ARG_TNT_RAD_CHOICE":
                    step = RadChoiceFragment.newInstance(args);
                    break;
                case "ARG_TNT_RAD_DATES":
                    step = RadDateFragment.newInstance(args);
                    break;
                case "ARG_TNT_RAD_MAP":
                    PointMapFragment map = PointMapFragment.newInstance(args);
                    // A value of another type throws ClassCastException here, and a missing one
                    // passes null. This runs only on first creation, because a recreated step is
                    // restored without passing through this switch.
                    map.setShipmentInfo((ShipmentDetails) args.getSerializable("ARG_TNT_RAD_RESPONSE"));
                    step = map;
                    break;
                case "ARG_TNT_RAD_ADDRESS":
                    step = RadAddressFragment.newInstance(args);
                    break;
                case "ARG_TNT_RAD_FINAL":
                    step = RadFinalFragment.newInstance(args);
                    break;
                default:
                    step = RadFirstFragment.newInstance(args);
                    break;
            }
            getChildFragmentManager().beginTransaction().replace(R.id.radStepContainer, step).commit();
        }
        return view;
    }

    /**
     * True keeps the activity from going back: the final step leads home through its own key
     * listener, so Back must not return to the request already sent. The other steps go back.
     */
    public boolean blocksBack() {
        // Null before a step is attached, and instanceof is false for null, so Back then goes
        // through.
        return getChildFragmentManager().findFragmentById(R.id.radStepContainer) instanceof RadFinalFragment;
    }
}
