/*
 * Defines a singleton ReadyState whose instances all compare equal, hash to a fixed constant and
 * print as the class name.
 */
package com.bellavia;

public final class ReadyToActivateHeader extends ReadyState {
    public static final ReadyToActivateHeader INSTANCE = new ReadyToActivateHeader();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type is unequal, including other ReadyState subclasses.
        if (!(obj instanceof ReadyToActivateHeader)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 934520258;
    }

    public final String toString() {
        return "ReadyToActivateHeader";
    }
}
