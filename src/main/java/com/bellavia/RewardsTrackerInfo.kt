package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/**
 * Data class for information regarding the user's Rewards information.
 *
 * @param points The [PointsResponse] containing the information regarding the user's points.
 * @param favoriteOffer The user's favorite offer from the reward exchange.
 * @param redeemPoints A boolean determining whether or not the user can redeem points.
 * @param displayPointsEarned A boolean determining whether or not to show points earned.
 */
data class RewardsTrackerInfo(
    val points: PointsResponse?,
    val favoriteOffer: RewardsExchangeOffers?,
    val redeemPoints: Boolean,
    val displayPointsEarned: Boolean
) {
    // The hash also covers the isGuacModeOn flag, which is always false.
    override fun hashCode(): Int {
        // The constant false sits third, in the isGuacModeOn slot, so the hash matches a
        // four-field-plus-flag layout.
        var result = points?.hashCode() ?: 0
        result = result * 31 + (favoriteOffer?.hashCode() ?: 0)
        // The constant false still passes through the multiply by 31, so it shifts the bits of the
        // fields before it.
        result = result * 31 + false.hashCode()
        result = result * 31 + redeemPoints.hashCode()
        result = result * 31 + displayPointsEarned.hashCode()
        return result
    }

    override fun toString(): String {
        // The output lists isGuacModeOn as always false, to match the hash.
        return "RewardsTrackerInfo(points=$points, " +
                "favoriteOffer=$favoriteOffer, " +
                "isGuacModeOn=${false}, " +
                "redeemPoints=$redeemPoints, " +
                "displayPointsEarned=$displayPointsEarned)"
    }
}
