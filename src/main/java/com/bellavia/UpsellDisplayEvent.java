/*
 * An analytics event named UpsellDisplay, exposed as the shared UPSELL_DISPLAY instance whose
 * provider list holds only ADOBE.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public final class UpsellDisplayEvent extends AnalyticsEvent4 {
    public static final UpsellDisplayEvent UPSELL_DISPLAY = new UpsellDisplayEvent("UpsellDisplay", CollectionsKt.listOf(AnalyticsProvider.ADOBE));

    public UpsellDisplayEvent(Object name, java.util.Collection<AnalyticsProvider> providers) {
        super(name, providers);
    }

    /**
     * Equality is by type alone, so instances built with another name or other providers still
     * compare equal and share the constant hash.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof UpsellDisplayEvent;
    }

    public final int hashCode() {
        return 995082294;
    }

    public final String toString() {
        return "UpsellDisplay";
    }
}
