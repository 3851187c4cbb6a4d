/*
 * Reads the ShipmentDetails from the arguments and wires four buttons to open the next RAD step in
 * TNTNoDrawerActivity. Each button carries, in the extras bundle, the step key, a response and a
 * new-address flag. Both pickup buttons pass a copy that has gone through Gson with the other
 * pickup list removed.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.List;

/**
 * RAD choice step: from the ShipmentDetails response the user picks a new delivery to the same
 * or to a new address (both go on to the date step) or a pickup at a depot or at a service point
 * (the map with that list only). Choices the response offers nothing for are hidden.
 */
public class RadChoiceFragment extends Fragment {

    public ShipmentDetails response;

    public static RadChoiceFragment newInstance(Bundle args) {
        RadChoiceFragment fragment = new RadChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry this key; a missing bundle throws here.
        response = (ShipmentDetails) getArguments().getSerializable("ARG_TNT_RAD_RESPONSE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rad_choice, container, false);
        // Both delivery choices send the full response to the date step and differ only in the
        // new-address flag.
        setChoice(view.findViewById(R.id.sameAddressButton), response.getDateList(), "ARG_TNT_RAD_DATES", response, false);
        setChoice(view.findViewById(R.id.newAddressButton), response.getDateList(), "ARG_TNT_RAD_DATES", response, true);
        // The depot choice drops the service-point list and the point choice drops the depot list,
        // so each map gets one kind of place. Both copies are built here even when their buttons
        // end up hidden.
        setChoice(view.findViewById(R.id.depotButton), response.getDepotList(), "ARG_TNT_RAD_MAP", withoutList("TNTPointList"), false);
        setChoice(view.findViewById(R.id.pointButton), response.getPickupPointList(), "ARG_TNT_RAD_MAP", withoutList("DepotList"), false);
        return view;
    }

    /**
     * The button opens the step on the given response; it is hidden when the offered list is empty.
     */
    public final void setChoice(View button, List<?> offered, final String step, final ShipmentDetails details, final boolean newAddress) {
        // A null list counts as empty. The click listener is attached even to a hidden button.
        button.setVisibility(offered == null || offered.isEmpty() ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);
                Bundle bundle = new Bundle();
                // The step is one of the two keys passed in by onCreateView.
                bundle.putString("ARG_TNT", step);
                bundle.putSerializable("ARG_TNT_RAD_RESPONSE", details);
                bundle.putBoolean("ARG_TNT_RAD_NEW_ADDRESS", newAddress);
                intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * A copy of the response without the list under the given JSON key, so the map shows only
     * the other one.
     */
    public final ShipmentDetails withoutList(String listKey) {
        Gson gson = new Gson();
        // The key must match the field's serialized name in ShipmentDetails; a key that is not
        // present removes nothing, and the copy then keeps both lists.
        JsonObject json = gson.toJsonTree(response).getAsJsonObject();
        json.remove(listKey);
        // Rebuilding through Gson gives a separate object, so the original response keeps both
        // lists.
        return gson.fromJson(json, ShipmentDetails.class);
    }
}
