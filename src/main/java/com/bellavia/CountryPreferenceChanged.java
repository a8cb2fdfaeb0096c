/*
 * Describes the country-preference analytics event, handing AdobeProductBase its dotted name;
 * INSTANCE is the shared copy, though the public constructor can build others.
 */
package com.bellavia;

/**
 * The user changed the country in the personal preferences (sent to Adobe only).
 */
public final class CountryPreferenceChanged extends AdobeProductBase {

    public static final CountryPreferenceChanged INSTANCE = new CountryPreferenceChanged("PreferenceChanged.CountryPreferenceChanged");

    public CountryPreferenceChanged(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality ignores the name: any CountryPreferenceChanged equals any other, even one built
        // with another name, which keeps it consistent with the constant hashCode.
        return this == other || other instanceof CountryPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "CountryPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "CountryPreferenceChanged".hashCode();
    }
}
