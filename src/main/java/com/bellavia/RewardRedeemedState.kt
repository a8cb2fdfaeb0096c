/*
 * Holds a redeemed reward's title, code, expiration, image URL, description and terms as a
 * RewardState. Equality, hash and text form are written by hand and cover the same six properties
 * in the same order.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

class RewardRedeemedState(
    val title: StringResourceHolder,
    val rewardCode: String,
    val expiration: StringResourceHolder,
    val imageUrl: String,
    val description: StringResourceHolder,
    val terms: String,
) : RewardState() {

    override fun toString(): String {
        return "RewardRedeemedState(title=$title, rewardCode=$rewardCode, expiration=$expiration, imageUrl=$imageUrl, description=$description, terms=$terms)"
    }

    /**
     * Only another RewardRedeemedState can be equal, and the checks stop at the first property
     * that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardRedeemedState) return false
        if (title != other.title) return false
        if (rewardCode != other.rewardCode) return false
        if (expiration != other.expiration) return false
        if (imageUrl != other.imageUrl) return false
        if (description != other.description) return false
        if (terms != other.terms) return false
        return true
    }

    /**
     * Uses the same six fields as equals, so equal states give equal hashes; the 31-multiplier
     * arithmetic can overflow silently without harm.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + rewardCode.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + terms.hashCode()
        return result
    }

}
