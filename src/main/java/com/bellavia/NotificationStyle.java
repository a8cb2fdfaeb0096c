/*
 * Applies one of two platform notification styles chosen by styleType. A styleType of 0 builds a
 * big-text style from content as a CharSequence; any other value builds an inbox style with one
 * line per entry of content as a list. getStyleClassName reports the matching compat class name.
 */
package com.bellavia;

import android.app.Notification;

import java.util.ArrayList;

public final class NotificationStyle extends NotificationStyleBase {
    public Object content;
    public final int styleType;

    public NotificationStyle(int i) {
        this.styleType = i;
        super();
    }

    @Override
    public final void applyStyle(PaintHolder paintHolder) {
        switch (this.styleType) {
            case 0: {
                // Building the style with the builder attaches it to that builder, so the result
                // needs no storing; summary text is applied only when summaryTextSet is true.
                Notification.Builder builder = (Notification.Builder) paintHolder.builder;
                Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder)
                        .setBigContentTitle((CharSequence) this.bigContentTitle).bigText((CharSequence) this.content);
                if (this.summaryTextSet) {
                    bigTextStyle.setSummaryText((CharSequence) this.summaryText);
                }
                return;
            }
            default: {
                Notification.Builder builder = (Notification.Builder) paintHolder.builder;
                Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder)
                        .setBigContentTitle((CharSequence) this.bigContentTitle);
                if (this.summaryTextSet) {
                    inboxStyle.setSummaryText((CharSequence) this.summaryText);
                }
                // content must hold an ArrayList of CharSequence for any non-zero styleType.
                for (CharSequence line : (ArrayList<CharSequence>) this.content) {
                    inboxStyle.addLine(line);
                }
                return;
            }
        }
    }

    @Override
    public final String getStyleClassName() {
        switch (this.styleType) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }
}
