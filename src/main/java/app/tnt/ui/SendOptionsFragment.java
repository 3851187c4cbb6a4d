/*
 * Screen of send options: two buttons open fixed ApiEndpoints URLs in an external viewer, and
 * three launch TNTNoDrawerActivity with a FragmentScreen value selecting the screen to show. The
 * layout is inflated through AnalyticsTracker, and every view creation logs a "tipo_attività"
 * event with tipologia "spedisco".
 */
package app.tnt.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.HashMap;

public class SendOptionsFragment extends Fragment {

    /**
     * Arguments are set right after construction, as fragments need, so they are kept when the
     * system recreates the fragment.
     */
    public static SendOptionsFragment newInstance(Bundle args) {
        SendOptionsFragment fragment = new SendOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
    * Opens the given URL with an external viewer
    */
    public void openUrl(String url) {
        // A null or empty URL is ignored, so a button whose endpoint is unset does nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }


    /**
     * Sends the screen as EXTRA_KEY_FRAGMENT_TYPE, an enum going in as Serializable, and always an
     * empty Bundle as EXTRA_KEY_BUNDLE.
     */
    public final void launchTntActivity(FragmentScreen fragmentType) {
        Intent launchTNTActivityIntent = new Intent(getActivity(),
                TNTNoDrawerActivity.class);

        Bundle args = new Bundle();

        launchTNTActivityIntent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", fragmentType);
        launchTNTActivityIntent.putExtra("EXTRA_KEY_BUNDLE", args);


        startActivity(launchTNTActivityIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = AnalyticsTracker.getInstance().inflate(inflater, container, R.layout.fragment_home_send);

        // Buttons 1 and 2 open URLs; buttons 3 to 5 open the same activity on different screens.
        view.findViewById(R.id.sendButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(ApiEndpoints.SECOND_URL);
            }
        });

        view.findViewById(R.id.sendButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(ApiEndpoints.FIRST_URL);
            }
        });

        view.findViewById(R.id.sendButton3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTntActivity(FragmentScreen.TIMING);
            }
        });
        view.findViewById(R.id.sendButton4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTntActivity(FragmentScreen.FIND_TNT);
            }
        });
        view.findViewById(R.id.sendButton5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTntActivity(FragmentScreen.SHIP_LIST);
            }
        });

        // Runs in onCreateView, so the event is logged again each time the view is recreated, for
        // example when returning from the back stack.
        HashMap<String, String> params = new HashMap<>();
        params.put("tipologia", "spedisco");
        AnalyticsTracker.getInstance().logEvent("tipo_attività", params);
        return view;
    }


}
