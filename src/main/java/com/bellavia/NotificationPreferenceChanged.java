/*
 * Names the notification-preference change event through one shared INSTANCE; equality and hashing
 * go by type alone, so every instance matches every other, whatever name it was built with.
 */
package com.bellavia;

/**
 * The user changed the notification setting in the personal preferences (sent to Adobe only).
 */
public final class NotificationPreferenceChanged extends AdobeProductBase {

    public static final NotificationPreferenceChanged INSTANCE = new NotificationPreferenceChanged("PreferenceChanged.NotificationPreferenceChanged");

    public NotificationPreferenceChanged(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NotificationPreferenceChanged;
    }

    @Override
    public final String toString() {
        // Fixed text, not the name given to the constructor.
        return "NotificationPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "NotificationPreferenceChanged".hashCode();
    }
}
