/*
 * A single Adobe button event under one fixed name, shared through INSTANCE.
 */
package com.bellavia;

/**
 * The home screen's how rewards work button was tapped (sent to Adobe only).
 */
public final class HowRewardsWorkClickEvent extends HomeButtonEvent {

    public static final HowRewardsWorkClickEvent INSTANCE = new HowRewardsWorkClickEvent("HomeScreenEngagement.HowRewardsWorkClick");

    public HowRewardsWorkClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two instances are equal, whatever name they were built with; hashCode returns a
        // constant to match.
        return this == other || other instanceof HowRewardsWorkClickEvent;
    }

    @Override
    public final String toString() {
        return "HowRewardsWorkClick";
    }

    @Override
    public final int hashCode() {
        return "HowRewardsWorkClick".hashCode();
    }
}
