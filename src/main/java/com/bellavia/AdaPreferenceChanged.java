package com.bellavia;

/**
 * The user switched the accessibility (ADA) setting on or off in the personal preferences (sent to Adobe only); equality
 * and hashing depend only on that flag.
 */
public final class AdaPreferenceChanged extends AdobeProductBase implements PreferenceToggle {
    public final boolean enabled;

    public AdaPreferenceChanged(boolean enabled) {
        super("PreferenceChanged.AdaPreferenceChanged");
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof AdaPreferenceChanged) && this.enabled == ((AdaPreferenceChanged) other).enabled);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "AdaPreferenceChanged(enabled=" + this.enabled + ")";
    }
}
