/*
 * Holds a spinner that shows a one-line summary and opens a multi-select checkbox dialog when
 * tapped. setItems builds the choice list from a map's keys and shows the initial summary.
 * performClick builds a fresh dialog each time, backed by the same ChoiceItem list, so row taps
 * change those items directly. Cancelling the dialog triggers onCancel, which counts the checked
 * items, rebuilds the summary adapter and passes a boolean array, in choice order, to the
 * callback.
 */
package it.elipse.library.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.tnt.ui.ChoiceItem;
import app.tnt.ui.MultiSelectCallback;
import it.elipse.tnttrackingapp.R;

/**
 * Acts as its own cancel listener, so any cancel of the dialog commits the current selection
 * through onCancel.
 */
public class EMultiSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    /**
     * Shared by the dialog adapter and onCancel: rows flip ChoiceItem flags in place, and onCancel
     * reads them back in index order, so checks persist between openings; it stays null until
     * setItems runs.
     */
    public List<ChoiceItem> choices;
    public String itemsSuffix = "";

    public String title = "";
    public String emptyText = "";
    /**
     * Row layout for the spinner's one-entry adapter, used for the placeholder and for every
     * rebuilt summary.
     */
    public int layoutId;

    /**
     * Color resource id, turned into a tint list for each checkbox through
     * ContextCompat.getColorStateList.
     */
    public int tintColor;

    /**
     * Inflated anew into the dialog's footer container each time the dialog opens.
     */
    public int footerLayoutId;

    /**
     * Last dialog shown; the footer's click listener cancels it.
     */
    public AlertDialog dialog;

    public MultiSelectCallback callback;

    public EMultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(TreeMap<String, Boolean> _genericCategorie, int layoutId, String itemsSuffix, String title, String emptyText, int tintColor, int footerLayout, MultiSelectCallback callback){

        this.title = title;
        this.itemsSuffix = itemsSuffix;
        this.layoutId = layoutId;
        this.emptyText = emptyText;
        this.tintColor = tintColor;
        this.footerLayoutId = footerLayout;

        // TreeMap keys come out sorted, so each ChoiceItem's index equals its sorted position;
        // only the keys are used and every choice starts unchecked.
        ArrayList<String> keyList = new ArrayList<>(_genericCategorie.keySet());

        choices = new ArrayList<>();

        for (int i=0; i<keyList.size(); i++) {
            String key = keyList.get(i);
            ChoiceItem item = new ChoiceItem();
            item.setLabel(key);
            item.setChecked(false);
            item.setIndex(i);
            choices.add(item);
        }

        this.callback = callback;
        // The spinner always shows a single row; this placeholder is replaced at once by onCancel.
        setAdapter(new ArrayAdapter<>(getContext(), this.layoutId, new String[]{emptyText}));
        // onCancel ignores its argument, so null is fine; with nothing checked it shows
        // "title\nemptyText" and reports an all-false array, or reports nothing if the map was
        // empty.
        onCancel(null);
    }

    /**
     * Returning true without calling super keeps the spinner's own popup from opening; the custom
     * dialog replaces it.
     */
    @Override
    public boolean performClick() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogTheme);
        builder.setTitle(title);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.multi_choice_dialog, null);

        builder.setView(view);

        final ListView listView = view.findViewById(R.id.list);
        FrameLayout flFilterFooter = view.findViewById(R.id.footer);

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setFastScrollEnabled(false);
        listView.setAdapter(new MultiChoiceAdapter(getContext(), choices));
        flFilterFooter.removeAllViews();
        View footer = inflater.inflate(footerLayoutId, null);
        flFilterFooter.addView(footer);
        // Tapping the footer cancels the dialog, which routes through onCancel to commit the
        // choices.
        flFilterFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null){
                    dialog.cancel();
                }
            }
        });

        // Back, outside taps and the footer all end in cancel, so onCancel is where the selection
        // takes effect.
        builder.setOnCancelListener(this);
        dialog = builder.show();

        return true;
    }

    /**
     * Binds ChoiceItems to checkbox rows; clicks write straight into the shared list instead of
     * using the ListView's own checked state.
     */
    public class MultiChoiceAdapter extends BaseAdapter {

        public List<ChoiceItem> items;
        public LayoutInflater inflater;

        public MultiChoiceAdapter(Context ctx, List<ChoiceItem> _items) {
            items = _items;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as a boxed Integer, not the ChoiceItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View view;

            // Fresh rows get a holder and the checkbox tint once; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {

                holder = new ViewHolder();

                view = inflater.inflate(R.layout.multi_choice_item, parent, false);

                holder.label = view.findViewById(R.id.label);
                holder.checkBox = view.findViewById(R.id.checkBox);
                holder.checkBox.setSupportButtonTintList(ContextCompat.getColorStateList(getContext(), tintColor));
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder)view.getTag();
            }

            final ChoiceItem item = items.get(position);
            holder.label.setText(item.getLabel());
            holder.label.setTypeface(null, Typeface.NORMAL);
            holder.checkBox.setChecked(item.isChecked());

            // Set again on every bind so the captured item matches this position even on a
            // recycled row; it toggles both the checkbox and the model.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder tag = (ViewHolder) view.getTag();
                    boolean checked = !tag.checkBox.isChecked();
                    tag.checkBox.setChecked(checked);
                    item.setChecked(checked);
                }
            });

            holder.checkBox.setTag(holder);

            return view;
        }

        public class ViewHolder {

            public TextView  label;
            public AppCompatCheckBox checkBox;

        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

    }

    /**
     * Summary rule: none checked gives emptyText, one gives its label, more give the count plus
     * suffix; for example, three checked with suffix "items" shows "title\n3 items".
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // read choices:
        int selNo=0;
        String name = null;
        String summary;
        for (int idx=0; idx < choices.size(); idx++) {
            ChoiceItem item = choices.get(idx);
            if (item.isChecked()) {
                selNo++;
                // Ends as the last checked label, read only when exactly one is checked.
                name=item.getLabel();
            }
        }
        if (selNo == 0) {
            summary = emptyText;
        }
        else if (selNo == 1) {
            summary = name;
        }
        else {
            summary = (selNo) +" "+ itemsSuffix;
        }
        summary = title + "\n" + summary;
        setAdapter(new ArrayAdapter<>(getContext(), layoutId, new String[]{summary}));


        // set selections
        boolean[] selections = new boolean[choices.size()];
        // selections[i] mirrors choices.get(i), so callers can index it by the sorted key
        // position.
        for (int i=0; i < choices.size(); i++) {
            selections[i] = choices.get(i).isChecked();
        }
        // With no choices the callback is skipped rather than sent an empty array.
        if (selections.length > 0) {
            callback.onSelectionChanged(selections);
        }
    }
}
