/*
 * Binds Shipment records from an ordered Realm collection into list rows and wires each row's
 * actions. Every bind fills the holder's shipment, text, dates, status label and icons, then
 * installs fresh listeners that capture that holder and position. Save toggles the saved flag
 * locally, alert hands off to the enable or disable listener pair for a server round trip, share
 * and row tap delegate outward, and a long press confirms and deletes the record. State changes
 * end with notifyItemChanged or notifyDataSetChanged, so the row rebinds and picks the listener
 * that matches the new state.
 */
package app.tnt.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.network.models.ShipmentStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

public class ShipmentAdapter extends RealmRecyclerAdapter<Shipment> {

    /**
     * May be null; the row-tap listener checks it before calling.
     */
    public final ShipmentClickListener clickListener;

    /**
     * Kept apart from the superclass context for callers that need an Activity, such as the
     * notification callbacks when they show errors.
     */
    public Activity activity;

    public ShipmentAdapter(final Activity activity, final OrderedRealmCollection<Shipment> shipments, final RecyclerView recyclerView, final ShipmentClickListener clickListener) {
        super(activity, shipments, recyclerView);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shipment_item, parent, false);
        return new ShipmentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ShipmentViewHolder holder = (ShipmentViewHolder)viewHolder;
        final Realm realm = Realm.getDefaultInstance();

        // The holder keeps the bound shipment so that its listeners and the notification callbacks
        // act on the record shown in this row.
        holder.shipment = getData().get(position);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        holder.ldvText.setText(holder.shipment.getConNo());

        // The pattern uses the full month name and is formatted in the device's default locale.
        final DateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        String startTown = holder.shipment.getSendTown();
        String endTown =  holder.shipment.getRcvTown();
        // Start fields come from the last entry of the status list and end fields from the first.
        // Example: with three statuses, index 2 feeds the start date and depot suffix and index 0
        // the end ones; with a single status both sides read the same entry.
        if(holder.shipment.getStatus() != null && holder.shipment.getStatus().size() > 0){
            ShipmentStatus lastStatus = holder.shipment.getStatus().get(holder.shipment.getStatus().size()-1);
            ShipmentStatus firstStatus = holder.shipment.getStatus().get(0);
            // A last status without a date clears the start date and also leaves its depot off the
            // start town.
            if(lastStatus != null && lastStatus.getStatusDate() != null ){
                if(!TextUtils.isEmpty(lastStatus.getDepot())){
                    startTown += ", "+lastStatus.getDepot();
                }
                holder.startDateText.setText(formatter.format(lastStatus.getStatusDate()));
            } else {
                holder.startDateText.setText("");
            }

            if(firstStatus != null ){
                // Unlike the start side, the end depot is appended even when the first status has
                // no date.
                if(!TextUtils.isEmpty(firstStatus.getDepot())){
                    endTown += ", "+firstStatus.getDepot();
                }
                if(firstStatus.getStatusDate() != null) {
                    holder.endDateText.setText(formatter.format(firstStatus.getStatusDate()));
                } else {
                    holder.endDateText.setText(null);
                }

            }
        } else {
            holder.endDateText.setText("");
            holder.startDateText.setText("");
        }

        // Values 0 through 5 each pick their own label; any other value, such as 6 or -1, falls
        // through to the in-transit text that 3 also uses.
        int newStatus = holder.shipment.getNewStatusProgress();

        if(newStatus == 0){
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_0).toUpperCase());


        }
        else if(newStatus == 1){
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_collecting).toUpperCase());


        }
        else if(newStatus == 2){
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_processing).toUpperCase());


        }

        else if(newStatus == 3){
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_intransit).toUpperCase());


        }

        else if(newStatus == 4){
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_delivering).toUpperCase());


        }
        else if(newStatus == 5) {
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_delivered).toUpperCase());


        } else {
            holder.statusText.setText(context.getString(R.string.tnt_shipment_status_intransit).toUpperCase());

        }
        // The label style and both icons are chosen by the tracker from the shipment itself.
        tracker.applyStatusStyle(holder.statusText, tracker.getStatusStyle(holder.shipment));

        holder.statusImage.setImageResource(tracker.getStatusImageResource(holder.shipment));
        holder.endImage.setImageResource(tracker.getEndImageResource(holder.shipment));

        // The towns are set after the status block, so they carry any depot suffix appended there.
        holder.startDepotText.setText(startTown);
        holder.endDepotText.setText(endTown);

        // Save button status
        holder.saveButton.setEnabled(true);
        // The button is re-enabled on every bind because a click below disables it, and holders
        // are recycled across rows.
        if (holder.shipment.isSaved()) {
            holder.saveButton.setImageResource(R.drawable.icon_spedizioni_star_checked);
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling blocks a second toggle until notifyItemChanged rebinds the row
                    // with the opposite state and listener.
                    holder.saveButton.setEnabled(false);
                    // The shipment is a managed Realm object, so the flag is written inside a
                    // transaction on the Realm opened at the top of this bind.
                    realm.beginTransaction();
                    holder.shipment.setSaved(false);
                    realm.commitTransaction();
                    // Uses the position captured when this listener was bound.
                    notifyItemChanged(position);
                }
            });
        } else {
            holder.saveButton.setImageResource(R.drawable.icon_spedizioni_star);
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.saveButton.setEnabled(false);
                    realm.beginTransaction();
                    holder.shipment.setSaved(true);
                    realm.commitTransaction();
                    notifyItemChanged(position);
                }
            });
        }

        // Alert button status
        holder.alertButton.setEnabled(true);
        // The listener is chosen by the current flag; the callback it triggers flips the flag and
        // rebinds, which swaps in the other listener.
        if (holder.shipment.isNotificationEnabled()) {
            holder.alertButton.setImageResource(R.drawable.icon_spedizioni_alarm_checked);
            holder.alertButton.setOnClickListener(new DisableNotificationClickListener(this, holder, position));
        } else {
            holder.alertButton.setImageResource(R.drawable.icon_spedizioni_alarm);
            holder.alertButton.setOnClickListener(new EnableNotificationClickListener(this, holder, position));
        }


        // Share button status
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cast requires the adapter's context to be an Activity; any other Context
                // throws ClassCastException here.
                AnalyticsTracker.getInstance().shareShipment((Activity) contextOf(ShipmentAdapter.this), holder.shipment);
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListenerOf(ShipmentAdapter.this) != null){
                    clickListenerOf(ShipmentAdapter.this).onShipmentClick(holder.shipment);
                }
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The dialog is built on the adapter's context; cancelling does nothing and leaves
                // the record in place.
                new AlertDialog.Builder(dialogContext(ShipmentAdapter.this))
                        .setTitle(R.string.shippings_delete_dialog_title)
                        .setMessage(R.string.shippings_delete_dialog_message)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(R.string.shippings_delete_dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int whichButton) {

                                // The consignment number and flag are copied before deletion
                                // because a deleted Realm object can no longer be read, and the
                                // unsubscribe below needs both.
                                final String conNo = holder.shipment.getConNo();
                                final boolean isEnabled = holder.shipment.isNotificationEnabled();

                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm r) {
                                        // executeTransaction runs synchronously on this thread, so
                                        // the record is gone before notifyDataSetChanged runs.
                                        holder.shipment.deleteFromRealm();
                                    }
                                });
                                // A full refresh rather than a single-item removal, so every
                                // following row rebinds with its new position.
                                notifyDataSetChanged();

                                // The server subscription is dropped only when alerts were on; the
                                // empty callback ignores success and failure alike, and no
                                // progress is shown.
                                if (isEnabled) {
                                    TntNetworkManager.getInstance().unsubscribeLdvWithToken(conNo, new ApiCallback<NewsShipmentsResponse>() {
                                        @Override
                                        public void onFinished(int code) {
                                        }

                                        @Override
                                        public void onError(Throwable t, String message) {
                                        }

                                        @Override
                                        public void onSuccess(NewsShipmentsResponse newsShipmentsResponse, Map headers) {
                                        }
                                    });
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
                // Consumed, so the row's click does not also open the shipment behind the dialog.
                return true;
            }
        });


    }

    /**
     * Returns the superclass context, the same value contextOf gives.
     */
    public static Context dialogContext(final ShipmentAdapter adapter) {
        return adapter.context;
    }

    /**
     * Lets the notification listeners and callbacks reach the Activity for progress and error
     * display.
     */
    public static Activity activityOf(final ShipmentAdapter adapter) {
        return adapter.activity;
    }

    public static Context contextOf(final ShipmentAdapter adapter) {
        return adapter.context;
    }

    /**
     * Read at click time, so a null listener is simply skipped by the row tap.
     */
    public static ShipmentClickListener clickListenerOf(final ShipmentAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Inner class holding the view references looked up once per inflated row, plus the shipment
     * bound most recently.
     */
    public class ShipmentViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final TextView ldvText;
        public final ImageView statusImage;
        public final ImageView endImage;
        public final TextView statusText;
        public final ImageView saveButton;
        public final ImageView alertButton;
        public final ImageView shareButton;

        public final TextView startDepotText;
        public final TextView startDateText;
        public final TextView endDepotText;
        public final TextView endDateText;

        /**
         * Reassigned on every bind; listeners read it when clicked, not when they are created.
         */
        public Shipment shipment;

        public ShipmentViewHolder(final View view) {
            super(view);

            rootView = view;

            ldvText = view.findViewById(R.id.ldvTextView);
            statusImage = view.findViewById(R.id.statusImageView);
            endImage = view.findViewById(R.id.endImageView);
            statusText = view.findViewById(R.id.statusTextView);
            saveButton = view.findViewById(R.id.saveImageView);
            alertButton = view.findViewById(R.id.alertImageView);
            shareButton = view.findViewById(R.id.shareImageView);

            startDepotText = view.findViewById(R.id.startDepotTextView);
            startDateText = view.findViewById(R.id.startDateTextView);
            endDepotText = view.findViewById(R.id.endDepotTextView);
            endDateText = view.findViewById(R.id.endDateTextView);
        }
    }
}
