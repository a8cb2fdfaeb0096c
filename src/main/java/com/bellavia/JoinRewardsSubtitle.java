package com.bellavia;

/**
 * Stateless singleton section marker: every instance of the class is equal to every other,
 * hashCode is a fixed constant, and toString gives the class name.
 */
public final class JoinRewardsSubtitle extends SectionObject {
    public static final JoinRewardsSubtitle INSTANCE = new JoinRewardsSubtitle();

    public final boolean equals(Object other) {
        return this == other || (other instanceof JoinRewardsSubtitle);
    }

    public final int hashCode() {
        return -1008337084;
    }

    public final String toString() {
        return "JoinRewardsSubtitle";
    }
}
