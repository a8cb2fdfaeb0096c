package com.bellavia;

/**
 * The user changed the location setting in the personal preferences (sent to Adobe only).
 */
public final class LocationPreferenceChanged extends AdobeProductBase {

    public static final LocationPreferenceChanged INSTANCE = new LocationPreferenceChanged("PreferenceChanged.LocationPreferenceChanged");

    public LocationPreferenceChanged(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LocationPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "LocationPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "LocationPreferenceChanged".hashCode();
    }
}
