/*
 * Handles a tap on the alert icon of a row whose notifications are on. It shows progress and asks
 * TntNetworkManager to unsubscribe the shipment's consignment number, passing itself to the
 * callback so the callback can reach the adapter, holder and bound position.
 */
package app.tnt.ui;

import android.view.View;

public class DisableNotificationClickListener implements View.OnClickListener {

    public final ShipmentAdapter adapter;
    public final ShipmentAdapter.ShipmentViewHolder holder;
    public final int position;

    public DisableNotificationClickListener(ShipmentAdapter adapter, ShipmentAdapter.ShipmentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AnalyticsTracker.getInstance().showProgress(ShipmentAdapter.activityOf(this.adapter));
        TntNetworkManager.getInstance().unsubscribeLdvWithToken(this.holder.shipment.getConNo(), new DisableNotificationCallback(this));
    }
}
