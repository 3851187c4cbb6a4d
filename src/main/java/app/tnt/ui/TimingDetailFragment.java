/*
 * Shows travel times between two towns. newInstance packs both towns and a list of TimingItem into
 * the fragment arguments, onCreate reads them back, and onCreateView fills the two town labels and
 * then appends one inflated row per item. When the arguments or the list are missing, the hosting
 * activity is finished instead; the new-search button finishes it too.
 */
package app.tnt.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;

import java.util.ArrayList;
import java.util.List;

public class TimingDetailFragment extends Fragment {

    public String startTown;
    public String endTown;
    public List<TimingItem> timingItems;

    /**
     * The list must be an ArrayList so it can be stored in the Bundle as a Serializable. The three
     * keys must match those read in onCreate.
     */
    public static TimingDetailFragment newInstance(final String startTown, final String endTown, final ArrayList<TimingItem> timingItems) {
        TimingDetailFragment fragment = new TimingDetailFragment();

        Bundle args = new Bundle();
        args.putString("ARG_START_TOWN", startTown);
        args.putString("ARG_END_TOWN", endTown);
        args.putSerializable("ARG_TIMING_ITEMS", timingItems);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            startTown = getArguments().getString("ARG_START_TOWN");
            endTown = getArguments().getString("ARG_END_TOWN");
            // This cast is unchecked; it relies on newInstance having stored a list of TimingItem
            // under this key.
            timingItems = (List<TimingItem>) getArguments().getSerializable("ARG_TIMING_ITEMS");

            // A missing list closes the hosting activity rather than leaving it on an empty
            // screen.
            if (timingItems == null) {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_timing_single_detail, container, false);

        LinearLayout timingItemsLinearLayout = content.findViewById(R.id.timingRowsLinearLayout);
        Button newSearchButton = content.findViewById(R.id.newSearchButton);

        TextView startDepotTextView = content.findViewById(R.id.startDepotTextView);
        TextView endDepotTextView = content.findViewById(R.id.endDepotTextView);

        startDepotTextView.setText(startTown);
        endDepotTextView.setText(endTown);

        // Rows are appended in list order after the town labels are set.
        populateTimingRows(inflater, timingItemsLinearLayout);

        newSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search is started by closing this activity.
                getActivity().finish();
            }
        });

        return content;
    }

    /**
     * Appends rows and never clears the container, so each call adds another full set of rows. The
     * deprecation warning is silenced for the single-argument fromHtml used on older devices.
     */
    @SuppressWarnings("deprecation")
    public final void populateTimingRows(@NonNull LayoutInflater inflater, @NonNull ViewGroup timingRowsLinearLayout) {
        for (TimingItem timingItem : timingItems) {
            // With a null root, the row's own root layout params are ignored; addView at the end
            // of the loop attaches the row to the container.
            View timingRow = inflater.inflate(R.layout.fragment_timing_detail_item, null);

            TextView rowNameTextView = timingRow.findViewById(R.id.rowNameTextView);
            TextView rowTimeTextView = timingRow.findViewById(R.id.rowTimeTextView);
            TextView rowDescTextView = timingRow.findViewById(R.id.rowDescTextView);

            rowNameTextView.setText(timingItem.getName());

            String textTime = timingItem.getTime();
            String textDesc = timingItem.getDescription();

            if (textTime != null) {
                // From the marker to the end of the text is wrapped in bold, e.g. "Consegna entro
                // le ore 12" becomes "Consegna <b>entro le ore 12</b>". A marker at index 0 is
                // left plain because the test is > 0.
                int indexMarker = textTime.indexOf("entro le ore");
                if (indexMarker > 0) {
                    String timeBefore = textTime.substring(0, indexMarker);
                    String timeAfter = textTime.substring(indexMarker, textTime.length());
                    textTime = timeBefore + "<b>" + timeAfter + "</b>";
                }

                // The flags overload of fromHtml exists only from API 24 (N); earlier versions
                // fall back to the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    rowTimeTextView.setText(Html.fromHtml(textTime, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    rowTimeTextView.setText(Html.fromHtml(textTime));
                }
            } else {
                // A null time or description shows " - " as plain text.
                rowTimeTextView.setText(" - ");
            }

            if (textDesc != null) {
                // Only the text after the first "max" is bolded; "max" itself stays plain. For
                // example, "peso max 30 kg" gives "peso max<b> 30 kg</b>". As with the time, a
                // match at index 0 is skipped.
                int indexMax = textDesc.indexOf("max");
                if (indexMax > 0) {
                    String descBefore = textDesc.substring(0, indexMax + 3);
                    String descAfter = textDesc.substring(indexMax + 3, textDesc.length());
                    textDesc = descBefore + "<b>" + descAfter + "</b>";
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    rowDescTextView.setText(Html.fromHtml(textDesc, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    rowDescTextView.setText(Html.fromHtml(textDesc));
                }
            } else {
                rowDescTextView.setText(" - ");
            }

            timingRowsLinearLayout.addView(timingRow);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
