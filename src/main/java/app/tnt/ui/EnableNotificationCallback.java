/*
 * On a successful subscribe it sets the shipment's notification flag and calls notifyItemChanged
 * for the position captured at bind time, so the row rebinds with the checked alarm icon and a
 * disable listener. Errors are shown against the adapter's activity.
 */
package app.tnt.ui;

import io.realm.Realm;

import java.util.Map;

public class EnableNotificationCallback implements ApiCallback<NewsShipmentsResponse> {

    public final EnableNotificationClickListener listener;

    public EnableNotificationCallback(EnableNotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished(int code) {

        // Hide loader
        AnalyticsTracker.getInstance().hideProgress();
    }

    @Override
    public void onError(Throwable t, String message) {

        AnalyticsTracker.getInstance().showError(ShipmentAdapter.activityOf(this.listener.adapter), message, true);
    }

    @Override
    public void onSuccess(NewsShipmentsResponse newsShipmentsResponse, Map headers) {

        Realm realm = Realm.getDefaultInstance();

        // The flag lives on a managed Realm object, so it can only be written inside a
        // transaction.
        realm.beginTransaction();
        this.listener.holder.shipment.setNotificationEnabled(true);
        realm.commitTransaction();
        realm.close();

        this.listener.adapter.notifyItemChanged(this.listener.position);
    }
}
