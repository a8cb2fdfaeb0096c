package com.bellavia

/**
 * AppModule's loyalty repository over the loyalty data source and its toggles (not
 * ordering.repository.LoyaltyRepository). No caller calls a member of it yet, so it has its
 * constructor only.
 */
class LoyaltyRepository(
    val loyaltyDataSource: LoyaltyDataSource,
    val loyaltyToggles: LoyaltyToggles,
)
