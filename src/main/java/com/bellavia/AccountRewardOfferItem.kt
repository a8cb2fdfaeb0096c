/*
 * Holds one reward offer (id, point cost, title, optional image URL) as a value. Two instances are
 * equal when all four fields match, and hashCode and toString are built from the same fields.
 */
package com.bellavia

class AccountRewardOfferItem(val id: String, val points: Int, val title: String, val imageUrl: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountRewardOfferItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (points != other.points) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    /**
     * Folds the fields in with the usual multiplier of 31. A null imageUrl adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + points
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountRewardOfferItem(id=$id, title=$title, points=$points, imageUrl=$imageUrl)"
    }
}
