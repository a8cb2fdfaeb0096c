/*
 * Holds immutable window settings. Cancelable and the secure-flag policy come from the
 * constructor, while enabled, full width and fitting system windows are fixed to true and the
 * title is empty. Equality and hashing cover every field except the title.
 */
package com.bellavia;

import androidx.compose.ui.window.SecureFlagPolicy;

public final class InputConfig {
    public final boolean enabled;
    public final boolean cancelable;
    public final SecureFlagPolicy secureMode;
    public final boolean fullWidth;
    public final boolean fitsSystemWindows;
    public final String title;

    public InputConfig(boolean cancelable, SecureFlagPolicy secureMode) {
        this.enabled = true;
        this.cancelable = cancelable;
        this.secureMode = secureMode;
        this.fullWidth = true;
        this.fitsSystemWindows = true;
        this.title = "";
    }

    /**
     * Defaults to cancelable with the inherited secure policy.
     */
    public InputConfig() {
        this(true, SecureFlagPolicy.Inherit);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputConfig)) {
            return false;
        }
        InputConfig that = (InputConfig) other;
        // The title is not compared, so configs that differ only in title are equal.
        if (this.enabled == that.enabled && this.cancelable == that.cancelable && this.secureMode == that.secureMode
                && this.fullWidth == that.fullWidth && this.fitsSystemWindows == that.fitsSystemWindows) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, in declaration order, so equal
        // configs hash alike.
        int combined = HashUtils.combine(Boolean.hashCode(this.enabled) * 31, 31, this.cancelable);
        int combined2 = HashUtils.combine((this.secureMode.hashCode() + combined) * 31, 31, this.fullWidth);
        return Boolean.hashCode(this.fitsSystemWindows) + combined2;
    }
}
