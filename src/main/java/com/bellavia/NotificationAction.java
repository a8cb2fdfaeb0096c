/*
 * Holds the parts of a notification action: icon, normalized title, intent, extras and remote
 * inputs. The icon may be kept as an IconCompat or only as a resource id, and getIcon rebuilds the
 * IconCompat from that id when needed.
 */
package com.bellavia;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final RemoteInputSpec[] remoteInputs;
    public final boolean showsUserInterface;
    public final CharSequence title;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras, RemoteInputSpec[] remoteInputs, RemoteInputSpec[] otherInputs, boolean showsUserInterface, boolean allowGeneratedReplies) {
        this.allowGeneratedReplies = true;
        this.icon = icon;
        if(icon != null) {
            int type = icon.a;
            // A type of -1 means the type is read from the wrapped platform Icon; type 2 is a
            // resource icon, whose id is kept in iconResId.
            if((type == -1 ? ((Icon)icon.b).getType() : type) == 2) {
                this.iconResId = icon.b();
            }
        }
        this.title = NotificationTexts.normalize(title);
        this.actionIntent = actionIntent;
        // A null extras argument becomes an empty Bundle, so the field is never null.
        if(extras == null) {
            extras = new Bundle();
        }
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.allowGeneratedReplies = allowGeneratedReplies;
    }

    public IconCompat getIcon() {
        if(this.icon == null) {
            int resId = this.iconResId;
            // An id of zero means no resource, so the icon stays null and null is returned.
            if(resId != 0) {
                this.icon = IconCompat.a(resId);
            }
        }
        return this.icon;
    }
}
