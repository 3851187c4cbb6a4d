// Stand-in for the Places SDK compatibility library's com.google.android.libraries.places.compat.ui
// .SupportPlaceAutocompleteFragment (Places is a Google service that can't be reached here): a search field that
// suggests the places of places.json beside it whose name contains the typed text, ignoring case; picking a
// suggestion hands that place to the listener.
package com.google.android.libraries.places.compat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SupportPlaceAutocompleteFragment extends Fragment {

    /** Read from the project directory, as the stub server reads its data. */
    public static final String DATA_FILE = "stubs/com/google/android/libraries/places/compat/ui/places.json";

    private final Map<String, LatLng> places = new LinkedHashMap<>();
    private PlaceSelectionListener listener;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads places.json from a path relative to the working directory instead of asking
            // Places; a missing file makes onCreate throw UncheckedIOException.
            String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject place = element.getAsJsonObject();
                // A repeated Name overwrites the earlier coordinates but keeps its first place in
                // the suggestion order.
                places.put(place.get("Name").getAsString(), new LatLng(place.get("Lat").getAsDouble(), place.get("Lon").getAsDouble()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoCompleteTextView field = new AutoCompleteTextView(inflater.getContext());
        field.setHint(android.R.string.search_go);
        field.setThreshold(1);
        field.setAdapter(new Suggestions(inflater.getContext()));
        field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final LatLng latLng = places.get((String) parent.getItemAtPosition(position));
                if (listener != null) {
                    // The Place handed over answers only getLatLng, and onError is never called
                    // here, unlike the real fragment.
                    listener.onPlaceSelected(() -> latLng);
                }
            }
        });
        return field;
    }

    /** The names that contain the typed text, ignoring case. */
    private final class Suggestions extends ArrayAdapter<String> {

        Suggestions(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    List<String> names = new ArrayList<>();
                    for (String name : places.keySet()) {
                        // Matches anywhere in the name, so typing "ano" suggests Milano.
                        if (name.toLowerCase(Locale.ROOT).contains(typed)) {
                            names.add(name);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = names;
                    results.count = names.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<String>) results.values);
                }
            };
        }
    }
}
