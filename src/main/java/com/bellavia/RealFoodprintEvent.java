/*
 * Provides a shared event built with the name "AccountScreenEngagement.RealFoodprint". Equality
 * ignores that name, so any two RealFoodprintEvent instances compare equal and share one hash,
 * while toString gives only the short form.
 */
package com.bellavia;

public final class RealFoodprintEvent extends AdobeBase {
    public static final RealFoodprintEvent REAL_FOODPRINT = new RealFoodprintEvent("AccountScreenEngagement.RealFoodprint");

    public RealFoodprintEvent(String name) {
        super(name);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealFoodprintEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -168889028;
    }

    public final String toString() {
        return "RealFoodprint";
    }
}
