/*
 * Defines a single resume analytics event named OnActivityResume that is sent to the ADOBE and
 * DEBUG providers, with type-based equality and a constant hash.
 */
package com.bellavia;

import kotlin.collections.ArraysKt;

/**
 * Represents event sent when on activity resume is called
 *
 */
public final class OnActivityResumeEvent extends AnalyticsEvent4 {

    /**
     * The two providers are wrapped in a list and passed to the parent together with the event
     * type string.
     */
    public static final OnActivityResumeEvent ON_ACTIVITY_RESUME = new OnActivityResumeEvent("OnActivityResume", ArraysKt.asList(new AnalyticsProvider[] {
            AnalyticsProvider.ADOBE, AnalyticsProvider.DEBUG
    }));

    public OnActivityResumeEvent(Object type, java.util.Collection providers) { super(type, providers); }

    @Override
    public final String toString() {
        return "OnActivityResume";
    }

    @Override
    public final int hashCode() {
        return 2067868570;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equality ignores the stored type and providers, so any instance of this class is
            // equal to any other.
            return !(other instanceof OnActivityResumeEvent) ? false : true;
        }
    }
}
