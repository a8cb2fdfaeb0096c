/*
 * Singleton section object: any two AboutRewards instances are equal, the hash code is fixed, and
 * toString returns the class name.
 */
package com.bellavia;

public final class AboutRewards extends SectionObject {
    public static final AboutRewards INSTANCE = new AboutRewards();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AboutRewards);
    }

    @Override
    public final int hashCode() {
        return 1119233755;
    }

    @Override
    public final String toString() {
        return "AboutRewards";
    }
}
