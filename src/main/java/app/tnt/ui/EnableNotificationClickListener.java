/*
 * Handles a tap on the alert icon of a row whose notifications are off. It shows progress, then
 * asks TntNetworkManager to subscribe the shipment's consignment number, handing itself to
 * EnableNotificationCallback, which reads the adapter, holder and position from it.
 */
package app.tnt.ui;

import android.view.View;

public class EnableNotificationClickListener implements View.OnClickListener {

    public final ShipmentAdapter adapter;
    public final ShipmentAdapter.ShipmentViewHolder holder;
    public final int position;

    public EnableNotificationClickListener(ShipmentAdapter adapter, ShipmentAdapter.ShipmentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AnalyticsTracker.getInstance().showProgress(ShipmentAdapter.activityOf(this.adapter));
        TntNetworkManager.getInstance().subscribeLdvWithToken(this.holder.shipment.getConNo(), new EnableNotificationCallback(this));
    }
}
