/*
 * Event with a shared INSTANCE named PreferenceChanged.BirthdayPreferenceChanged, passed to the
 * AdobeProductBase constructor. All instances are equal and share a fixed hash code, and toString
 * gives only the short name.
 */
package com.bellavia;

public final class ChangeEvent extends AdobeProductBase {
    public static final ChangeEvent INSTANCE = new ChangeEvent("PreferenceChanged.BirthdayPreferenceChanged");

    public ChangeEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -497768248;
    }

    @Override
    public final String toString() {
        return "BirthdayPreferenceChanged";
    }
}
