/*
 * Provides a shared BadgesHeader section marker whose equality depends only on type, so every
 * BadgesHeader instance is equal, hashes to one constant and prints its class name.
 */
package com.bellavia;

public final class BadgesHeader extends SectionObject {
    public static final BadgesHeader INSTANCE = new BadgesHeader();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BadgesHeader)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 912042685;
    }

    public final String toString() {
        return "BadgesHeader";
    }
}
