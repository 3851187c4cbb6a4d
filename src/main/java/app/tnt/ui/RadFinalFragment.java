/*
 * Final screen of a flow that takes a date, a shipment number, a message and a type from its
 * arguments. It shows a labelled view, logs an analytics event, and offers two buttons: one opens
 * the calendar app with an all-day pickup event, the other returns to TNTRootActivity. Back is
 * routed to the same return path.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;

import java.util.HashMap;

public class RadFinalFragment extends Fragment {

    /**
     * Set from the arguments in onCreate, then given a type-specific prefix in onCreateView before
     * it becomes the event description.
     */
    public String calendarMessage;
    /**
     * Bundle.getLong returns 0 when the key is absent, and the calendar button does nothing unless
     * this is positive.
     */
    public long dateMillis;
    public String radType;
    public String connoteNumber;

    public RadFinalFragment() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing TNTRootActivity in the task
     * instead of stacking a new copy on top of them.
     */
    public final void openRootActivity() {
        Intent intent = new Intent(getActivity(), TNTRootActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The bundle should carry the ARG_TNT_RAD_* keys read in onCreate; without arguments the
     * hosting activity is finished.
     */
    public static RadFinalFragment newInstance(Bundle bundle) {
        RadFinalFragment fragment = new RadFinalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.dateMillis = getArguments().getLong("ARG_TNT_RAD_DATE_MILLISEC");
            this.connoteNumber = getArguments().getString("ARG_TNT_RAD_CONNO");
            this.calendarMessage = getArguments().getString("ARG_TNT_RAD_CALENDAR_MESSAGE");
            this.radType = getArguments().getString("ARG_TNT_RAD_TYPE");
        } else {
            // Finishing only ends the host activity; onCreateView can still be called, with
            // radType left unset.
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rad_final, container, false);

        String viewTitle = "";


        // Labels must match the sender's strings exactly; an unmatched type leaves the title empty
        // and the message unprefixed. For example, DEPOT with message "Roma" gives title "Filiale"
        // and description "Presso Filiale Shipco Roma".
        switch (radType) {
            case "ARG_TNT_RAD_TYPE_POINT":
                viewTitle = "Parcelco Point";
                calendarMessage = "Presso Shipco Location " + calendarMessage;
                break;
            case "ARG_TNT_RAD_TYPE_DEPOT":
                viewTitle = "Filiale";
                calendarMessage = "Presso Filiale Shipco " + calendarMessage;
                break;
            case "ARG_TNT_RAD_TYPE_NEW_ADDRESSs":
                viewTitle = "Nuovo indirizzo";
                calendarMessage = "In " + calendarMessage;
                break;
            case "ARG_TNT_RAD_TYPE_SAME_ADDRESS":
                viewTitle = "Stesso indirizzo";
                calendarMessage = "In " + calendarMessage;
                break;

        }


        view.findViewById(R.id.nextAddButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event starts at dateMillis and is flagged all-day; the calendar app fills in
                // the rest and the user confirms it there.
                if (dateMillis > 0) {
                    Intent intent = new Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateMillis)
                            .putExtra(CalendarContract.Events.TITLE, "Ritiro merce Parcelco")
                            .putExtra(CalendarContract.Events.DESCRIPTION, calendarMessage);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.nextHomeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRootActivity();
            }
        });
        // The view must be focusable and hold focus, or the key listener below never receives the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back opens the root activity once, on key up, and is consumed; other keys go on
                // to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) openRootActivity();
                    return true;
                }
                return false;
            }
        });

        // The tipologia value is the label chosen by the switch above, so it is empty for an
        // unmatched type.
        HashMap<String, String> customParameters = new HashMap<>();
        customParameters.put("tipologia", viewTitle);
        customParameters.put("spedizione", connoteNumber);


        AnalyticsTracker.getInstance().logEvent("gestione_lasciati_avvisi", customParameters);

        return view;
    }
}
