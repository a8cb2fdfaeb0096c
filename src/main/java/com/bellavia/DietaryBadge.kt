/*
 * Holds a badge's text and colour with value semantics: two badges are equal exactly when both
 * strings are equal.
 */
package com.bellavia

class DietaryBadge(
    val badgeText: String,
    val badgeColor: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DietaryBadge) {
            return false
        }
        val badge: DietaryBadge = other
        if (badgeText != badge.badgeText) {
            return false
        }
        if (badgeColor != badge.badgeColor) {
            return false
        }
        return true
    }

    /**
     * Combines the fields as 31 * text hash + colour hash, in line with equals, so equal badges
     * hash alike.
     */
    override fun hashCode(): Int {
        val result: Int = badgeText.hashCode() * 31
        return (badgeColor.hashCode() + result)
    }

    override fun toString(): String {
        return "DietaryBadge(badgeText=$badgeText, badgeColor=$badgeColor)"
    }
}
