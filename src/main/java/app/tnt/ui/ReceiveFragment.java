/*
 * Screen of four buttons, each opening TNTNoDrawerActivity on a different FragmentScreen: TRAKING,
 * SHIP_LIST, RAD or FIND_TNT. The layout is inflated through AnalyticsTracker, which also logs a
 * "tipo_attività" event with tipologia "ricevo" each time the view is built. openNoDrawerActivity
 * is the shared path that every button takes.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.HashMap;

public class ReceiveFragment extends Fragment {

    /**
     * Stores the given bundle as the fragment's arguments, which the framework restores with the
     * fragment after recreation.
     */
    public static ReceiveFragment newInstance(Bundle bundle) {
        ReceiveFragment fragment = new ReceiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = AnalyticsTracker.getInstance().inflate(inflater, container, R.layout.fragment_home_receive);
        view.findViewById(R.id.receiveButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoDrawerActivity(FragmentScreen.TRAKING);
            }
        });
        view.findViewById(R.id.receiveButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoDrawerActivity(FragmentScreen.SHIP_LIST);
            }
        });
        view.findViewById(R.id.receiveButton3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoDrawerActivity(FragmentScreen.RAD);
            }
        });
        view.findViewById(R.id.receiveButton4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoDrawerActivity(FragmentScreen.FIND_TNT);
            }
        });
        // This runs on every onCreateView, so returning from the back stack or a configuration
        // change logs the event again.
        HashMap<String, String> params = new HashMap<>();
        params.put("tipologia", "ricevo");
        AnalyticsTracker.getInstance().logEvent("tipo_attività", params);
        return view;
    }
    /**
     * The chosen screen is sent under EXTRA_KEY_FRAGMENT_TYPE, and an empty Bundle is sent under
     * EXTRA_KEY_BUNDLE. This is only valid while the fragment is attached, because getActivity and
     * startActivity both need a host activity.
     */
    public final void openNoDrawerActivity(FragmentScreen fragmentScreen) {
        Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
        intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", fragmentScreen);
        intent.putExtra("EXTRA_KEY_BUNDLE", new Bundle());
        startActivity(intent);
    }
}
