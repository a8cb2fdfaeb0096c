/*
 * Maps a meal tag string to a fixed tag kind that carries a priority and a rewards-only flag.
 */
package com.bellavia.data.network.model.menu.pcm

enum class MealTagType(val value: String, val priority: Int, val isRewardsOnly: Boolean) {
    REWARDS("rewards", 0, true),
    PROMO("promo", 1, false),
    TAGLINE("tagline", 2, false),
    LEGACY("legacy", 99, false),
    UNKNOWN("unknown", Integer.MAX_VALUE, false);

    companion object {
        fun from(candidate: String?, default: MealTagType = UNKNOWN): MealTagType {
            // Matching ignores case; a null or unmatched candidate returns default.
            return values().firstOrNull { it.value.equals(candidate, ignoreCase = true) } ?: default
        }
    }
}
