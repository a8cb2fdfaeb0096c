package com.bellavia;

/**
 * The user switched email notifications on or off in the personal preferences (sent to Adobe only); equality
 * and hashing depend only on that flag.
 */
public final class EmailSubscriptionChanged extends AdobeProductBase implements PreferenceToggle {
    public final boolean enabled;

    public EmailSubscriptionChanged(boolean enabled) {
        super("PreferenceChanged.EmailSubscriptionChanged");
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof EmailSubscriptionChanged) && this.enabled == ((EmailSubscriptionChanged) obj).enabled);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "EmailSubscriptionChanged(enabled=" + this.enabled + ")";
    }
}
