// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. The action button of a notification that the user pressed.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    private final String buttonId;
    private final boolean isForeground;

    public NotificationActionButtonInfo(String buttonId, boolean isForeground) {
        this.buttonId = buttonId;
        this.isForeground = isForeground;
    }

    public String getButtonId() {
        return buttonId;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
