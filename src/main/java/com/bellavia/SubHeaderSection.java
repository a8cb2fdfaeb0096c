/*
 * Singleton section marker: equality is by type, the hash is fixed, and toString prints
 * "SubHeader".
 */
package com.bellavia;

public final class SubHeaderSection extends SectionObject {
    public static final SubHeaderSection INSTANCE = new SubHeaderSection();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SubHeaderSection;
    }

    @Override
    public int hashCode() {
        return -123559411;
    }

    @Override
    public String toString() {
        return "SubHeader";
    }
}
