/*
 * Singleton section value whose equality depends only on type, so any two instances compare equal,
 * share one constant hash code and print the same fixed label.
 */
package com.bellavia;

public final class BrandLogoObject extends SectionObject {

    /**
     * Shared instance; the implicit public constructor can still make others, and equals treats
     * them all as the same.
     */
    public static final BrandLogoObject INSTANCE = new BrandLogoObject();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandLogoObject)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ChipotleULogo";
    }

    @Override
    public final int hashCode() {
        return -992007343;
    }
}
