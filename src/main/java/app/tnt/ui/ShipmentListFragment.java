/*
 * Lists the shipments kept in the default Realm and refreshes them through BaseListFragment's list
 * handling. onCreate reads ARG_REFRESH_LIST, and onResume starts at most one refresh from it.
 * loadPage sends every stored consignment number to the server and writes the returned shipments
 * back. Tapping a row opens the shipment detail screen for that row's consignment number.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored shipments. A refresh asks the server for the current state of every stored
 * consignment and stores the answer; "ARG_REFRESH_LIST" asks for one refresh when the screen opens.
 */
public class ShipmentListFragment extends BaseListFragment {

    public boolean refreshOnOpen;

    public static ShipmentListFragment newInstance(Bundle argBundle) {
        ShipmentListFragment fragment = new ShipmentListFragment();
        fragment.setArguments(argBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refreshOnOpen = getArguments().getBoolean("ARG_REFRESH_LIST");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list has already been refreshed by super.onResume.
        if (refreshOnOpen && adapter.getItemCount() > 0) {
            startRefresh();
        }
        // Cleared even when no refresh was started, so the argument acts on the first resume only
        // and a later return to the screen does not refresh again.
        refreshOnOpen = false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        // The adapter is given every stored shipment and a listener that opens the detail screen
        // for the tapped one.
        return new ShipmentAdapter(getActivity(), Realm.getDefaultInstance().where(Shipment.class).findAll(), recyclerView, new ShipmentClickListener() {
            @Override
            public void onShipmentClick(Shipment shipment) {
                Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                // The detail screen is named by FragmentScreen.SHIP_DETAIL, and the shipment by
                // its consignment number under ARG_SHIP_ID inside EXTRA_KEY_BUNDLE.
                intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.SHIP_DETAIL);

                Bundle bundle = new Bundle();
                bundle.putString("ARG_SHIP_ID", shipment.getConNo());

                intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public View createEmptyView() {
        TextView emptyText = new TextView(getContext());
        emptyText.setText(R.string.shippings_empty);
        emptyText.setGravity(Gravity.CENTER);
        return emptyText;
    }

    @Override
    public void loadPage(int page) {
        final Realm realm = Realm.getDefaultInstance();
        // Every stored consignment number goes into one request, so one refresh covers the whole
        // list; with none stored the number list is empty.
        List<String> conNos = new ArrayList<String>();
        for (Shipment shipment : realm.where(Shipment.class).findAll()) {
            conNos.add(shipment.getConNo());
        }

        TntNetworkManager.getInstance().getNewsAndShipments(conNos, new ApiCallback<NewsShipmentsResponse>() {
            @Override
            public void onFinished(int code) {
                // Runs after success and after error alike, so the loading state always ends; the
                // count passed is what the adapter holds now.
                onLoadComplete(adapter.getItemCount());
            }

            @Override
            public void onError(Throwable throwable, String message) {
                AnalyticsTracker.getInstance().showError(getActivity(), message, true);
            }

            @Override
            public void onSuccess(NewsShipmentsResponse result, Map headers) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();

                // All returned shipments are written in one transaction; stored shipments missing
                // from the answer are kept, unlike ServiceAlertFragment's news.
                realm.beginTransaction();
                if (result.getShipments() != null) {
                    for (Shipment shipment : result.getShipments()) {
                        tracker.prepareShipment(realm, shipment);
                        realm.copyToRealmOrUpdate(shipment);
                    }
                }
                realm.commitTransaction();
            }
        });
    }
}
