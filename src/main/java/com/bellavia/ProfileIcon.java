/*
 * Singleton section marker: every ProfileIcon equals every other, its hash code is a fixed
 * constant, and toString returns the class name.
 */
package com.bellavia;

public final class ProfileIcon extends SectionObject {
    public static final ProfileIcon INSTANCE = new ProfileIcon();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof ProfileIcon;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 308547102;
    }

    @Override
    public final String toString() {
        return "ProfileIcon";
    }
}
