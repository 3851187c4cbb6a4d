/*
 * Base for the parsed push types. It holds the title and message and supplies defaults that
 * subclasses override: the IMPLICIT type, the GENERIC source and the default channel.
 * TntFirebaseMessagingService reads the source to choose which list to open and the channel name
 * to post under, then sends the whole object in a broadcast extra.
 */
package it.elipse.tnttrackingapp.pushnotification.base;

import android.content.Context;

import java.io.Serializable;

import it.elipse.tnttrackingapp.R;

/**
 * A push notification as Gson decodes it from the push data; title and message are set after
 * decoding. Subclasses give the kind of push (source), whether it is shown to the user in the app
 * (type), its channel and their fallback texts.
 */
public class NotificationBase implements Serializable {

    public enum NotificationType {
        EXPLICIT,
        IMPLICIT
    }

    public enum NOTIFICATION_TYPE {
        SHIPMENT,
        RSS,
        GENERIC
    }

    public String title;
    public String message;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the decoded field unchanged. The Context goes unused here and exists so overrides
     * can read string resources for their fallbacks.
     */
    public String getTitle(Context context) {
        return title;
    }

    public String getMessage(Context context) {
        return message;
    }

    public NotificationType getType() {
        return NotificationType.IMPLICIT;
    }

    public NOTIFICATION_TYPE getSource() {
        return NOTIFICATION_TYPE.GENERIC;
    }

    /**
     * String resource naming the notification channel.
     */
    public int getChannelName(Context context) {
        return R.string.notificationchannel_default;
    }
}
