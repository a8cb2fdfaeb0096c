/*
 * Singleton CardColumn whose equals accepts any instance of this class and whose hashCode is a
 * fixed number, which keeps the two consistent.
 */
package com.bellavia;

public final class StateTopPercentageCard extends CardColumn {
    public static final StateTopPercentageCard INSTANCE = new StateTopPercentageCard();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateTopPercentageCard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 215978469;
    }

    @Override
    public final String toString() {
        return "YourStateRankCardStateTopPercentage";
    }
}
