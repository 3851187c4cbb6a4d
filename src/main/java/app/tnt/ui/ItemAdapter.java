/*
 * Lets any list of SelectableItem subtypes back an ArrayAdapter, and shows each item's getLabel
 * text both in the closed spinner and in its drop-down.
 */
package app.tnt.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows each item's label.
 */
public class ItemAdapter extends ArrayAdapter<SelectableItem> {

    public ItemAdapter(Context context, List<? extends SelectableItem> items) {
        // The list is copied into a new ArrayList so that a list of a subtype fits
        // ArrayAdapter<SelectableItem>; later changes to the caller's list are not seen.
        super(context, android.R.layout.simple_spinner_item, new ArrayList<SelectableItem>(items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The base view is the TextView from simple_spinner_item, and the label replaces the
        // toString text ArrayAdapter puts there.
        view.setText(getItem(position).getLabel());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getLabel());
        return view;
    }
}
