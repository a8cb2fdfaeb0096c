/*
 * A single analytics event built with its name for the base class and shared through INSTANCE.
 */
package com.bellavia;

/**
 * The user changed the password in the personal preferences (sent to Adobe only).
 */
public final class PasswordPreferenceChanged extends AdobeProductBase {

    public static final PasswordPreferenceChanged INSTANCE = new PasswordPreferenceChanged("PreferenceChanged.PasswordPreferenceChanged");

    public PasswordPreferenceChanged(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance is equal to every other, whatever name it holds, and hashCode is one
        // constant, so equal objects hash alike.
        return this == obj || obj instanceof PasswordPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "PasswordPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "PasswordPreferenceChanged".hashCode();
    }
}
