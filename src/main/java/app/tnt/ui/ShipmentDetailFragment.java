/*
 * Shows one shipment stored in the Realm database, found in onCreate by the "conNo" passed as
 * "ARG_SHIP_ID" in the arguments; without arguments or a match the hosting activity is finished.
 * onCreateView fills the status banner, the first and last status dates, the towns, the references
 * and the item count. It then draws a five-step progress track, appends one row per status and
 * hands those rows to a StatusToggleListener. The options menu toggles the saved flag in Realm
 * directly, changes notifications through a subscribe or unsubscribe call that is stored only on
 * success, and shares through the tracker. onResume offers to switch to a replacing consignment
 * when the first status has code "99", and the menu, view and resume code all read the shared
 * shipment field, which stays null when nothing was found.
 */
package app.tnt.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmList;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.network.models.ShipmentStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ShipmentDetailFragment extends Fragment {
    /**
     * Managed Realm object loaded in onCreate and read or changed by the menu and dialog
     * callbacks; null when the lookup fails, which onCreateOptionsMenu, onCreateView and onResume
     * check before use.
     */
    public Shipment shipment;

    /**
     * Public no-argument constructor, which the framework calls when it recreates the fragment;
     * data goes in through newInstance instead.
     */
    public ShipmentDetailFragment() {
    }

    /**
     * The bundle is expected to carry the shipment number under "ARG_SHIP_ID"; because it is
     * stored with setArguments, it is kept when the framework recreates the fragment.
     */
    public static ShipmentDetailFragment newInstance(Bundle argBundle) {
        ShipmentDetailFragment fragment = new ShipmentDetailFragment();
        fragment.setArguments(argBundle);
        return fragment;
    }

    /**
     * Inflates one history row without a parent, fills in its description and depot, and appends
     * it to the end of statusLayout, so rows appear in the order they are added. It needs the
     * fragment to be attached, since it reads getContext.
     */
    public final void addStatusRow(LinearLayout statusLayout, ShipmentStatus shipmentStatus) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View statusRow = inflater.inflate(R.layout.shipment_status_row, null);

        TextView statusDescTextView = statusRow.findViewById(R.id.statusDescTextView);
        TextView statusDepotTextView = statusRow.findViewById(R.id.statusDepotTextView);

        statusDescTextView.setText(shipmentStatus.getStatusDescription());
        statusDepotTextView.setText(shipmentStatus.getDepot());
        statusLayout.addView(statusRow);
    }

    /**
     * Gives a connector segment of the progress track the same background resource the tracker
     * picks for the top banner in onCreateView, so the track and the banner share one color for
     * the shipment.
     */
    public final void applyStatusBackground(View statusView) {
        statusView.setBackgroundResource(AnalyticsTracker.getInstance().getStatusBackgroundResource(shipment));
    }

    /**
     * Maps statusColor, compared without case, to an icon family: "C" is red, "Y" is orange and
     * any other value is green. The current step gets the warning icon for red or orange and the
     * delivered tick for green; earlier steps get the plain status icon. For example, "y" with
     * isCurrentStatus false gives the orange status icon. A null color leaves the image as it is.
     */
    public final void setStatusIcon(ImageView imageView, String statusColor, boolean isCurrentStatus) {
        //Set icon color in case of last status

        if (statusColor != null) {

            if (statusColor.equalsIgnoreCase("C")) {
                //Red icons
                if (isCurrentStatus) {
                    //The icon is delivered (checked green) or warning what ever color
                    imageView.setImageResource(R.drawable.icon_spedizioni_warning_red);
                } else {
                    imageView.setImageResource(R.drawable.icon_spedizioni_status_red);
                }
            } else if (statusColor.equalsIgnoreCase("Y")) {
                //Orange icons
                if (isCurrentStatus) {
                    //The icon is delivered (checked green) or warning what ever color
                    imageView.setImageResource(R.drawable.icon_spedizioni_warning_orange);
                } else {
                    imageView.setImageResource(R.drawable.icon_spedizioni_status_orange);
                }

            } else {
                // Reached by every color other than "C" or "Y".
                if (isCurrentStatus) {
                    imageView.setImageResource(R.drawable.icon_spedizioni_delivered_green);
                } else {
                    //If it is green and not last status it is just the green icon
                    imageView.setImageResource(R.drawable.icon_spedizioni_status_green);
                }
            }


        }
    }

    /**
     * Draws the five-step progress track from the bottom view upward, then appends one history row
     * per status. Steps count from groupImageView5: progress 1 marks only image 5, as current,
     * while progress 3 marks images 5, 4 and 3 plus connectors 4 and 3, with image 3 as current.
     * Progress 0 or below marks nothing, and anything above 5 marks all five with none as current.
     */
    public final void populateStatusSection(View rootView, LinearLayout statusLayout) {
        RealmList<ShipmentStatus> shipmentStatuses = shipment.getStatus();

        ImageView groupImageView1 = rootView.findViewById(R.id.statusGroupImageView1);
        ImageView groupImageView2 = rootView.findViewById(R.id.statusGroupImageView2);
        ImageView groupImageView3 = rootView.findViewById(R.id.statusGroupImageView3);
        ImageView groupImageView4 = rootView.findViewById(R.id.statusGroupImageView4);
        ImageView groupImageView5 = rootView.findViewById(R.id.statusGroupImageView5);

        View connectionStatusView1 = rootView.findViewById(R.id.connectionStatusView1);
        View connectionStatusView2 = rootView.findViewById(R.id.connectionStatusView2);
        View connectionStatusView3 = rootView.findViewById(R.id.connectionStatusView3);
        View connectionStatusView4 = rootView.findViewById(R.id.connectionStatusView4);

        int currentStatusGroup = shipment.getNewStatusProgress();
        String statusColor = shipment.getStatusColor();

        // The blocks are cumulative, not exclusive: a higher progress also runs every lower block,
        // and only the block whose number equals the progress passes true.
        if (currentStatusGroup >= 1) {
            setStatusIcon(groupImageView5, statusColor, currentStatusGroup == 1);
        }
        if (currentStatusGroup >= 2) {
            applyStatusBackground(connectionStatusView4);
            setStatusIcon(groupImageView4, statusColor, currentStatusGroup == 2);
        }
        if (currentStatusGroup >= 3) {
            applyStatusBackground(connectionStatusView3);
            setStatusIcon(groupImageView3, statusColor, currentStatusGroup == 3);
        }
        if (currentStatusGroup >= 4) {
            applyStatusBackground(connectionStatusView2);
            setStatusIcon(groupImageView2, statusColor, currentStatusGroup == 4);
        }
        if (currentStatusGroup >= 5) {
            applyStatusBackground(connectionStatusView1);
            setStatusIcon(groupImageView1, statusColor, currentStatusGroup == 5);
        }

        // A null or empty list adds no rows; the track above is drawn either way.
        if (shipmentStatuses != null && shipmentStatuses.size() > 0) {
            for (int i = 0; i < shipmentStatuses.size(); i++) {
                addStatusRow(statusLayout, shipmentStatuses.get(i));
            }

        }

    }

    /**
     * Looks up the shipment in the default Realm by "conNo" on the calling thread. finish() only
     * asks the activity to close and does not stop this fragment's later callbacks, so
     * onCreateView, onCreateOptionsMenu and onResume still test shipment for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String shipId = getArguments().getString("ARG_SHIP_ID");

            shipment = Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", shipId).findFirst();

            if (shipment == null) getActivity().finish();

        }else {
            getActivity().finish();
        }
    }

    /**
     * Runs because onCreateView calls setHasOptionsMenu(true). The icons start from the stored
     * saved and notification flags; with no shipment the items are inflated but get no listeners.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.ship_detail_menu, menu);

        final MenuItem starItem = menu.findItem(R.id.menuStar);
        final MenuItem notificationItem = menu.findItem(R.id.menuNotification);
        final MenuItem shareItem = menu.findItem(R.id.menuShare);

        if(shipment != null) {
            if (shipment.isSaved()) {
                starItem.setIcon(R.drawable.icon_dettaglio_star_checked);
            } else {
                starItem.setIcon(R.drawable.icon_dettaglio_star);
            }

            starItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The star changes locally: the flag is flipped in Realm and the icon swapped
                    // right away, with no network call.
                    Realm realm = Realm.getDefaultInstance();

                    if (shipment.isSaved()) {
                        // Realm rejects changes to a managed object outside a write transaction,
                        // so each flip is wrapped in begin and commit before the instance is
                        // closed.
                        realm.beginTransaction();
                        shipment.setSaved(false);
                        realm.commitTransaction();
                        realm.close();
                        starItem.setIcon(R.drawable.icon_dettaglio_star);
                    } else {
                        realm.beginTransaction();
                        shipment.setSaved(true);
                        realm.commitTransaction();
                        realm.close();
                        starItem.setIcon(R.drawable.icon_dettaglio_star_checked);
                    }

                    return true;
                }
            });

            if (shipment.isNotificationEnabled()) {
                notificationItem.setIcon(R.drawable.icon_dettaglio_alarm_checked);
            } else {
                notificationItem.setIcon(R.drawable.icon_dettaglio_alarm);
            }

            notificationItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Unlike the star, the stored flag and the icon change only in onSuccess,
                    // after the server call; on error a message is shown and both stay as they
                    // were. onFinished hides the progress shown before the call.
                    if (shipment.isNotificationEnabled()) {
                        AnalyticsTracker.getInstance().showProgress(getActivity());
                        //Disable notifications for this ldv
                        TntNetworkManager.getInstance().unsubscribeLdvWithToken(shipment.getConNo(), new ApiCallback<NewsShipmentsResponse>() {
                            @Override
                            public void onFinished(int code) {
                                AnalyticsTracker.getInstance().hideProgress();
                            }

                            @Override
                            public void onError(Throwable throwable, String message) {
                                AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                            }

                            @Override
                            public void onSuccess(NewsShipmentsResponse result, Map headers) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                shipment.setNotificationEnabled(false);
                                realm.commitTransaction();
                                realm.close();
                                notificationItem.setIcon(R.drawable.icon_dettaglio_alarm);
                            }
                        });

                    } else {
                        // Mirrors the branch above but subscribes instead, setting the flag and
                        // the checked icon only on success.
                        AnalyticsTracker.getInstance().showProgress(getActivity());
                        //Enable notifications for this ldv
                        TntNetworkManager.getInstance().subscribeLdvWithToken(shipment.getConNo(), new ApiCallback<NewsShipmentsResponse>() {
                            @Override
                            public void onFinished(int code) {
                                AnalyticsTracker.getInstance().hideProgress();
                            }

                            @Override
                            public void onError(Throwable throwable, String message) {
                                AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                            }

                            @Override
                            public void onSuccess(NewsShipmentsResponse result, Map headers) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                shipment.setNotificationEnabled(true);
                                realm.commitTransaction();
                                realm.close();
                                notificationItem.setIcon(R.drawable.icon_dettaglio_alarm_checked);
                            }
                        });

                    }

                    return true;
                }
            });

            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    AnalyticsTracker.getInstance().shareShipment(getActivity(), shipment);
                    return true;
                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against container without attaching, because the framework adds the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_tntship_detail, container, false);

        // Requested before the null check, so the menu is created even when no shipment was found;
        // onCreateOptionsMenu then leaves its items without listeners.
        setHasOptionsMenu(true);
        getChildFragmentManager().beginTransaction().commit();

        // With no stored shipment the activity is already finishing (see onCreate).
        if (shipment == null) return rootView;

        ShipmentStatus firstStatus = null;
        ShipmentStatus lastStatus = null;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        // With a non-empty list, firstStatus is index 0 and lastStatus is the final entry, and a
        // single status makes both the same object. With no statuses, both stay null and the date
        // fields are cleared below.
        if (shipment.getStatus() != null && shipment.getStatus().size() > 0) {
            firstStatus = shipment.getStatus().get(0);
            lastStatus = shipment.getStatus().get(shipment.getStatus().size() - 1);
        }

        // MMMM writes the full month name in the device's default locale; this one formatter
        // serves all three date fields.
        DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

        String sourceDep = shipment.getSendTown();
        String destDep = shipment.getRcvTown();

        final ScrollView scrollView = rootView.findViewById(R.id.scrollView);
        LinearLayout topStatusLayout = rootView.findViewById(R.id.topStatusLayout);
        TextView topStatusTextView = rootView.findViewById(R.id.topStatusTextView);
        TextView topStatusDateTextView = rootView.findViewById(R.id.topStatusDateTextView);

        TextView firstStatusTextView = rootView.findViewById(R.id.firstStatusTextView);
        TextView lastStatusTextView = rootView.findViewById(R.id.lastStatusTextView);

        TextView firstStatusDateTextView = rootView.findViewById(R.id.firstStatusDateTextView);
        TextView lastStatusDateTextView = rootView.findViewById(R.id.lastStatusDateTextView);

        final TextView statusTextView = rootView.findViewById(R.id.statusTextView);
        final LinearLayout statusLayout = rootView.findViewById(R.id.statusLayout);

        TextView connoTextView = rootView.findViewById(R.id.connoTextView);
        TextView senderRefTextView = rootView.findViewById(R.id.senderRefTextView);
        TextView detailsTextView = rootView.findViewById(R.id.detailsTextView);

        // The banner takes the tracker's background for the whole shipment, the same resource
        // applyStatusBackground gives the progress connectors.
        topStatusLayout.setBackgroundResource(tracker.getStatusBackgroundResource(shipment));

        // The banner text depends on the date too: a first status that has a description but no
        // date leaves the banner description and both first-status dates empty.
        if (firstStatus != null && firstStatus.getStatusDate() != null) {
            topStatusTextView.setText(firstStatus.getStatusDescription());
            topStatusDateTextView.setText(dateFormat.format(firstStatus.getStatusDate()));
            firstStatusDateTextView.setText(dateFormat.format(firstStatus.getStatusDate()));
        } else {
            topStatusTextView.setText("");
            topStatusDateTextView.setText("");
            firstStatusDateTextView.setText("");

        }

        if (lastStatus != null && lastStatus.getStatusDate() != null){
            lastStatusDateTextView.setText(dateFormat.format(lastStatus.getStatusDate()));
        }else {
            lastStatusDateTextView.setText("");
        }

        // The receiving town is shown beside the first status's date and the sending town beside
        // the last status's date.
        firstStatusTextView.setText(destDep);
        lastStatusTextView.setText(sourceDep);

        connoTextView.setText(shipment.getConNo());
        senderRefTextView.setText(shipment.getSendRef());

        // Exactly one item has its own string. Any other count, including 0, replaces "-ITEM-"
        // with the number, so 3 items puts "3" where the token stood.
        if (shipment.getItemNo() == 1) {
            detailsTextView.setText(getString(R.string.shipping_detail_detail_single_item));

        } else {
            detailsTextView.setText(getString(R.string.shipping_detail_detail_item).replace("-ITEM-", String.valueOf(shipment.getItemNo())));
        }

        // Runs after the header fields are set; the rows it appends to statusLayout are the ones
        // the label below fades in and out.
        populateStatusSection(rootView, statusLayout);

        // Each click on the status label fades statusLayout out when it is visible and in
        // otherwise; the scroll view is passed so the list can be scrolled to once it is shown.
        statusTextView.setOnClickListener(new StatusToggleListener(this, statusLayout, scrollView));


        return rootView;
    }


    /**
     * Runs on every resume, so the replacement dialog can appear again each time the user returns
     * here while the conditions hold. It needs a non-empty status list whose first entry has code
     * "99" and a non-empty replacing consignment number.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shipment != null && shipment.getStatus() != null && shipment.getStatus().size() > 0) {
            ShipmentStatus status = shipment.getStatus().get(0);
            if (status.getStatusCode().equals("99")) {
                if (!TextUtils.isEmpty(shipment.getReplacingConNo())) {
                    // Cancel dismisses the dialog without action; only the confirm button starts
                    // the search.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.shippings_detail_newConno_dialog_title)
                            .setMessage(R.string.shippings_detail_newConno_dialog_message)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.shippings_detail_newConno_dialog_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AnalyticsTracker.getInstance().showProgress(getActivity());
                                    // The code type is detected from the upper-cased replacement
                                    // number, while the search receives the number as stored.
                                    TntNetworkManager.getInstance().searchByType(IdentifierPatterns.detectCodeType(shipment.getReplacingConNo().toUpperCase()), shipment.getReplacingConNo(), "", new ApiCallback<List<Shipment>>() {
                                        @Override
                                        public void onFinished(int code) {
                                            AnalyticsTracker.getInstance().hideProgress();
                                        }

                                        @Override
                                        public void onError(Throwable throwable, String message) {
                                            AnalyticsTracker.getInstance().showError(getActivity(), message, true);
                                        }

                                        @Override
                                        public void onSuccess(List<Shipment> result, Map headers) {
                                            Realm realm = Realm.getDefaultInstance();

                                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();

                                            // All results are saved in one transaction.
                                            // prepareShipment runs before copyToRealmOrUpdate for
                                            // each one.
                                            realm.beginTransaction();
                                            for (Shipment foundShipment : result) {
                                                tracker.prepareShipment(realm, foundShipment);
                                                realm.copyToRealmOrUpdate(foundShipment);
                                            }
                                            // The results are committed before the new screen
                                            // opens, so its onCreate lookup by "ARG_SHIP_ID" finds
                                            // the first result in Realm.
                                            realm.commitTransaction();
                                            realm.close();

                                            // With an empty result, or once this screen was left,
                                            // nothing is opened and this screen stays as it is.
                                            if (result.size() > 0 && isAdded()){

                                                // Opens a new detail screen for the first result
                                                // only, passing its number under "ARG_SHIP_ID", the
                                                // key onCreate reads; any further results are stored
                                                // but not shown. This activity is then finished, so
                                                // going back does not return to the replaced
                                                // shipment.
                                                Intent openIntent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                                                openIntent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.SHIP_DETAIL);

                                                Bundle bundle = new Bundle();
                                                bundle.putString("ARG_SHIP_ID", result.get(0).getConNo());

                                                openIntent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                                                startActivity(openIntent);

                                                // getActivity() is non-null here because isAdded()
                                                // was checked above.
                                                getActivity().finish();

                                            }



                                        }
                                    });
                                }
                            }).setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
        }
    }
}
