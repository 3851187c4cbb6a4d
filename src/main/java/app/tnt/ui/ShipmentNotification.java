/*
 * Push notification data for shipments: Gson fills ldvNumber from the "Ldv" JSON field, and when
 * the payload has no title or message the notification falls back to default string resources, the
 * message formatted with the LDV number.
 */
package app.tnt.ui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

/**
 * Notification data for shipment type notification
 */
public class ShipmentNotification extends NotificationBase {

    @SerializedName("Ldv")
    public String ldvNumber;

    @Override
    public NotificationType getType() {
        return NotificationType.EXPLICIT;
    }

    @Override
    public NOTIFICATION_TYPE getSource() {
        return NOTIFICATION_TYPE.SHIPMENT;
    }

    @Override
    public int getChannelName(Context context) {
        // Returns a string resource id for the channel, not the text itself.
        return R.string.notificationchannel_shipment;
    }

    @Override
    public String getTitle(Context context) {
        // A null or empty title gets the default; otherwise the base class supplies it.
        if (TextUtils.isEmpty(title)) {
            return context.getString(R.string.push_default_title);
        }

        return super.getTitle(context);
    }

    @Override
    public String getMessage(Context context) {
        // Example: an empty message with ldvNumber set yields the default shipment text containing
        // that number.
        if(TextUtils.isEmpty(message))
            return String.format(context.getString(R.string.push_default_shipment_message), ldvNumber);

        return super.getMessage(context);
    }
}
