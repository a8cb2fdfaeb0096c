/*
 * A preference-change event with the fixed name PreferenceChanged.TextSubscriptionChanged, passed
 * to its base class, and an enabled flag that isEnabled reports.
 */
package com.bellavia;

public final class TextSubscriptionChanged extends AdobeProductBase implements PreferenceToggle {
    public final boolean enabled;

    public TextSubscriptionChanged(boolean enabled) {
        super("PreferenceChanged.TextSubscriptionChanged");
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the enabled flag is compared, so any two instances with the same flag are equal.
        return (obj instanceof TextSubscriptionChanged) && this.enabled == ((TextSubscriptionChanged) obj).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "TextSubscriptionChanged(enabled=" + this.enabled + ")";
    }
}
