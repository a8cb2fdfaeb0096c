/*
 * Singleton analytics destination named CartMealEdit that reports to a single AnalyticsProvider,
 * passing its name and provider set to AnalyticsEvent4.
 */
package com.bellavia;

import java.util.Collection;
import kotlin.collections.SetsKt;

public final class CartMealEditDestination extends AnalyticsEvent4 {
    public static final CartMealEditDestination INSTANCE = new CartMealEditDestination("CartMealEdit", SetsKt.setOf(AnalyticsProvider.ADOBE));

    public CartMealEditDestination(Object name, Collection<AnalyticsProvider> sources) {
        super(name, sources);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so name and sources never take part: two instances built with
        // different arguments still compare equal.
        if (!(obj instanceof CartMealEditDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 685864684;
    }

    @Override
    public final String toString() {
        return "CartMealEdit";
    }
}
