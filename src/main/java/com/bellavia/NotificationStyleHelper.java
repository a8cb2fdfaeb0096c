/*
 * Static wrapper that sets, from an Icon, the large icon shown while a BigPictureStyle
 * notification is expanded.
 */
package com.bellavia;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleHelper {
    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }
}
