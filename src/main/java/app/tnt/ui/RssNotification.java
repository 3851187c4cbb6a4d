/*
 * Notification from the RSS source, shown on the channel named by notificationchannel_rss and
 * typed EXPLICIT. When the message or title field from NotificationBase is null or empty, fixed
 * string resources are used; otherwise the base class builds the text.
 */
package app.tnt.ui;

import android.content.Context;
import android.text.TextUtils;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

public class RssNotification extends NotificationBase {

    @Override
    public NOTIFICATION_TYPE getSource() {
        return NOTIFICATION_TYPE.RSS;
    }

    /***
     * OVERRIDES VALORI DI DEFAULT DALLA CLASSE BASE
     */

    @Override
    public String getMessage(Context context) {
        if (TextUtils.isEmpty(message)) {
            // The default string goes through String.format with no arguments, so a literal
            // percent sign in that resource has to be written as %%.
            return String.format(context.getString(R.string.push_default_rss_message));
        } else {
            return super.getMessage(context);
        }
    }

    @Override
    public String getTitle(Context context) {
        if (TextUtils.isEmpty(title)) {
            return context.getString(R.string.push_default_title);
        } else {
            return super.getTitle(context);
        }
    }

    @Override
    public int getChannelName(Context context) {
        // Returns the string resource id for the channel name, not the resolved text.
        return R.string.notificationchannel_rss;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.EXPLICIT;
    }
}
