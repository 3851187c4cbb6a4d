/*
 * Keeps the full locality list apart from the adapter's own items, which start empty and hold only
 * the last filter's matches. The filter builds its matches on a background thread from a copy of
 * that list. publishResults then replaces the shown items with one notification. Both the row text
 * and the text put into the field after a pick come from label, e.g. "20100 Milano (MI)".
 */
package app.tnt.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import it.elipse.tnttrackingapp.network.models.DepotLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions over the depot localities: the typed text is matched against the town (anywhere in
 * it) and the CAP (from its start), ignoring case.
 */
public class DepotAutoCompleteAdapter extends ArrayAdapter<DepotLocation> {

    private final List<DepotLocation> localities;

    public DepotAutoCompleteAdapter(Context context, List<DepotLocation> localities) {
        // The adapter starts empty, so nothing shows until a filter runs. The full list is kept by
        // reference, not copied.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<DepotLocation>());
        this.localities = localities;
    }

    private static String label(DepotLocation location) {
        return location.getCap() + " " + location.getTown() + " (" + location.getProvince() + ")";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(label(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<DepotLocation> matches = new ArrayList<>();
                if (constraint != null) {
                    // Trimmed and lower-cased with the Italian locale, the same locale used to
                    // lower the town names below.
                    String text = constraint.toString().trim().toLowerCase(Locale.ITALIAN);
                    // Iterates a copy of the list taken at this point, not the shared list itself.
                    for (DepotLocation location : new ArrayList<>(localities)) {
                        // Blank text matches nothing. Example: "mil" matches the town Milano;
                        // "201" matches the CAP 20121, but "121" does not. The CAP is compared
                        // without lower-casing, and a null town or CAP throws.
                        if (!text.isEmpty() && (location.getTown().toLowerCase(Locale.ITALIAN).contains(text) || location.getCap().startsWith(text))) {
                            matches.add(location);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With auto-notify off, clear and addAll do not each notify, so the list changes
                // with the single notifyDataSetChanged below.
                setNotifyOnChange(false);
                clear();
                addAll((List<DepotLocation>) results.values);
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Puts the full label into the text field when a suggestion is picked, not just
                // the town.
                return label((DepotLocation) resultValue);
            }
        };
    }
}
