package com.bellavia;

/**
 * The user changed the phone number in the personal preferences (sent to Adobe only).
 */
public final class PhonePreferenceChanged extends AdobeProductBase {

    public static final PhonePreferenceChanged INSTANCE = new PhonePreferenceChanged("PreferenceChanged.PhonePreferenceChanged");

    public PhonePreferenceChanged(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PhonePreferenceChanged;
    }

    @Override
    public final String toString() {
        return "PhonePreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "PhonePreferenceChanged".hashCode();
    }
}
