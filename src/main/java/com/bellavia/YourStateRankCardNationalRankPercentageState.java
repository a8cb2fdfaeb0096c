/*
 * Singleton column marker whose equals accepts any instance of the class, matched by a constant
 * hash. toString returns a fixed short label for the column.
 */
package com.bellavia;

public final class YourStateRankCardNationalRankPercentageState extends CardColumn {
    /**
     * The shared instance. Any other instance would still compare equal to it.
     */
    public static final YourStateRankCardNationalRankPercentageState INSTANCE = new YourStateRankCardNationalRankPercentageState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YourStateRankCardNationalRankPercentageState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1652900831;
    }

    @Override
    public final String toString() {
        return "YourStateRankCardNationalRankPercentage";
    }
}
