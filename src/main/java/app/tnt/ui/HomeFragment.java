/*
 * Shows the home screen's send and receive buttons. Each click starts TNTNoDrawerActivity with an
 * intent whose EXTRA_KEY_FRAGMENT_TYPE names the screen to open (HOME_SEND or HOME_RECEIVE) and
 * whose EXTRA_KEY_BUNDLE is an empty Bundle. The fragment reads no arguments and keeps no state
 * between calls.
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

/**
 * Fragment to wrap the 2 home page items, Send item, and Receive items
 */
public class HomeFragment extends Fragment {

    /**
     * Android recreates fragments through this no-argument constructor, so any setup must arrive
     * through arguments rather than constructor parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments set here are kept by the fragment manager and restored when the fragment is
     * recreated.
     */
    public static HomeFragment newInstance(final Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // There are no arguments for Home Fragment Yet
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The inflated layout must contain sendButton and receiveButton, since both lookups below
        // are used without a null check.
        final View rootView = AnalyticsTracker.getInstance().inflate(inflater, container, R.layout.fragment_home);

        //create an onclick for the send button
        final View sendBtn = rootView.findViewById(R.id.sendButton);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //launch the TNTNoDrawerActivity
                Intent i = new Intent(HomeFragment.this.getActivity(), TNTNoDrawerActivity.class);
                i.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HOME_SEND);
                // An empty bundle still gives the started activity a non-null EXTRA_KEY_BUNDLE
                // extra.
                i.putExtra("EXTRA_KEY_BUNDLE", new Bundle());
                HomeFragment.this.startActivity(i);
            }
        });

        //create an onclick for the receive button
        final View receiveBtn = rootView.findViewById(R.id.receiveButton);
        receiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //launch the TNTNoDrawerActivity
                Intent i = new Intent(HomeFragment.this.getActivity(), TNTNoDrawerActivity.class);
                // This is the same launch as the send button; only the screen type differs.
                i.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HOME_RECEIVE);
                i.putExtra("EXTRA_KEY_BUNDLE", new Bundle());
                HomeFragment.this.startActivity(i);
            }
        });

        return rootView;
    }
}
