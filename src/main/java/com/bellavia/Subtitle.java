/*
 * Singleton section object: any two Subtitle instances are equal, the hash code is fixed, and
 * toString returns the class name.
 */
package com.bellavia;

public final class Subtitle extends SectionObject {
    public static final Subtitle INSTANCE = new Subtitle();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof Subtitle);
    }

    @Override
    public final int hashCode() {
        return 182117515;
    }

    @Override
    public final String toString() {
        return "Subtitle";
    }
}
