/*
 * Analytics event marking the start of registration, exposed as the `START` singleton. Equality
 * holds for any instance of this type, and the hash and text are constants.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public final class RegistrationStartEvent extends AnalyticsEvent4 {
    /**
     * Named `RegistrationStart` and routed to a single provider in a one-element list.
     */
    public static final RegistrationStartEvent START = new RegistrationStartEvent("RegistrationStart", CollectionsKt.listOf(AnalyticsProvider.ADOBE));

    public RegistrationStartEvent(Object name, java.util.Collection<AnalyticsProvider> providers) {
        super(name, providers);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RegistrationStartEvent)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return -1872737462;
    }

    public final String toString() {
        return "RegistrationStart";
    }
}
