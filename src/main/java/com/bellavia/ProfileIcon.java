package com.bellavia;

public final class ProfileIcon extends SectionObject {
    public static final ProfileIcon INSTANCE = new ProfileIcon();

    /**
     * Any ProfileIcon counts as equal, so the singleton and any other instance match, in line with
     * the constant hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ProfileIcon;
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
