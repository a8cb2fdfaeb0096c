/*
 * Provides one shared instance, INSTANCE, whose name "PreferenceChanged.NamePreferenceChanged"
 * goes to the base class; toString gives the short class name.
 */
package com.bellavia;

/**
 * The user changed the name in the personal preferences (sent to Adobe only).
 */
public final class NamePreferenceChanged extends AdobeProductBase {

    public static final NamePreferenceChanged INSTANCE = new NamePreferenceChanged("PreferenceChanged.NamePreferenceChanged");

    public NamePreferenceChanged(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every NamePreferenceChanged equals every other, whatever name it holds, and hashCode is
        // a constant to match.
        return this == obj || obj instanceof NamePreferenceChanged;
    }

    @Override
    public final String toString() {
        return "NamePreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "NamePreferenceChanged".hashCode();
    }
}
