/*
 * Defines the nutrition-preference-changed analytics event, with one shared INSTANCE whose event
 * name is passed to AdobeProductBase.
 */
package com.bellavia;

/**
 * The user changed the nutrition preferences in the personal preferences (sent to Adobe only).
 */
public final class NutritionPreferenceChanged extends AdobeProductBase {

    public static final NutritionPreferenceChanged INSTANCE = new NutritionPreferenceChanged("PreferenceChanged.NutritionPreferenceChanged");

    public NutritionPreferenceChanged(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two instances compare equal whatever name they were built with, which matches the
        // constant hashCode and toString.
        return this == other || other instanceof NutritionPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "NutritionPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "NutritionPreferenceChanged".hashCode();
    }
}
