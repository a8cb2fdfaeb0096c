/*
 * Holds a list of badges and an opt-in flag as a RewardsState, with equality, hashing and string
 * form all built from both fields.
 */
package com.bellavia

class BadgesProgressState(
    @JvmField val badges: List<*>,
    @JvmField val isOptedIntoExtras: Boolean,
) : RewardsState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BadgesProgressState) {
            return false
        }
        if (badges != other.badges) {
            return false
        }
        return isOptedIntoExtras == other.isOptedIntoExtras
    }

    override fun hashCode(): Int {
        // The badges hash is multiplied by 31 and the flag's hash is added, so two states that are
        // equal under equals also hash alike.
        val result = badges.hashCode() * 31
        return isOptedIntoExtras.hashCode() + result
    }

    override fun toString(): String {
        return "BadgesProgressState(badges=" + badges + ", isOptedIntoExtras=" + isOptedIntoExtras + ")"
    }
}
