/*
 * Promotion categories with a string value and sort priority; only REWARDS is rewards-only.
 */
package com.bellavia

/**
 * Promotion category with its sort priority.
 */
enum class PromoCategory(val value: String, val priority: Int = 0, val isRewardsOnly: Boolean = false) {
    REWARDS("rewards", priority = 0, isRewardsOnly = true),

    PROMO("promo", priority = 1, isRewardsOnly = false),

    TAGLINE("tagline", priority = 2, isRewardsOnly = false),

    LEGACY("legacy", priority = 99, isRewardsOnly = false),

    /**
     * Holds the largest priority of all five, above LEGACY's 99.
     */
    UNKNOWN("unknown", priority = Int.MAX_VALUE, isRewardsOnly = false);

    companion object
}
