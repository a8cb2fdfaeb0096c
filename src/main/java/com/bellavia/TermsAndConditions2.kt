/*
 * Holds a title and a terms string as a kotlinx-serializable leaderboard destination, with
 * equality and hashing based on both strings.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination
import kotlinx.serialization.Serializable

/**
 * Destination that shows a terms and conditions text under a title.
 */
@Serializable
class TermsAndConditions2(
    val title: String,
    val terms: String
) : LeaderboardHowToActivateDestination() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsAndConditions2) return false
        if (title != other.title) return false
        if (terms != other.terms) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Folds the title and terms hashes together with the multiplier 31, so swapping the two
        // strings usually changes the hash.
        result = 31 * result + terms.hashCode()
        return result
    }

    /**
     * Prints the name TermsAndConditions, without the 2 that the class name carries.
     */
    override fun toString(): String = "TermsAndConditions(title=$title, terms=$terms)"
}
