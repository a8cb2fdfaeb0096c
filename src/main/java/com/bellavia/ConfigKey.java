/*
 * Loading the class passes 0 to 4 to ViewUtils2.checkAllNonNegative and converts 5 and 6 with
 * Util.intToStringMaxRadix, discarding both results; equals returns true for the same instance and
 * false for any object that is not a ConfigKey.
 */
package com.bellavia;

import androidx.media3.common.util.Util;

public final class ConfigKey {
    static {
        ViewUtils2.checkAllNonNegative(0, 1, 2, 3, 4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ConfigKey) {
            // Always fails with a NullPointerException
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Always fails with a NullPointerException
        throw null;
    }
}
