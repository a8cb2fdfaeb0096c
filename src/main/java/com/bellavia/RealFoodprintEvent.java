package com.bellavia;

public final class RealFoodprintEvent extends AdobeBase {
    /**
     * Shared event with the full analytics name; toString returns only the short name.
     */
    public static final RealFoodprintEvent REAL_FOODPRINT = new RealFoodprintEvent("AccountScreenEngagement.RealFoodprint");

    public RealFoodprintEvent(String name) {
        super(name);
    }

    /**
     * All instances compare equal regardless of name.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealFoodprintEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fixed hash matching equals, which ignores the name.
        return -168889028;
    }

    public final String toString() {
        return "RealFoodprint";
    }
}
