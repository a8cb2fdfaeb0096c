/*
 * Returns LoyaltyTier's serializer from its cached lazy delegate, cast to z48.
 */
package com.bellavia;

import com.bellavia.domain.analytics.model.LoyaltyTier;

public final class LoyaltyTierCompanion {
    public final z48 serializer() {
        return (z48) LoyaltyTier.$cachedSerializer$delegate.getValue();
    }
}
