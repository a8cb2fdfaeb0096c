package com.bellavia

import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/**
 * The home screen's loyalty state (ProfileFeatureGate.observeState): a signed-in member's
 * [ExchangeOffersState], or [LoyaltyInactive] for a guest or signed-out profile.
 */
sealed class LoyaltyState

object LoyaltyInactive : LoyaltyState()

/** What HomeScreenLoader builds from the offers, ordering status, profile and points. */
data class ExchangeOffersState(
    val rewardsOnline: Boolean,
    val isRewardsExchangeOnline: Boolean,
    val hasSpecialOffers: Boolean,
    val hasPendingOffers: List<Int>,
    val rewardsExchangeOffers: List<RewardsExchangeOffers>,
    val isGuacMode: Boolean,
    val pendingRewardPoints: Int,
    val subscription: Subscription?,
    val cardId: String,
    val firstName: String
) : LoyaltyState() {
    /** Rewards are live only while the ordering status says rewards are online. */
    val isActive: Boolean
        get() = rewardsOnline
}

/** The "rewardsDefault" home card of an active member: the points balance. */
data class PointsBalance(val points: Int) : OfferCard2() {
    override val homeCardData: SimpleCardDisplayData
        get() = SimpleCardDisplayData(title = points.toString())

    override val offerType: String
        get() = "rewardsDefault"
}

/** The "rewardsDefault" home card while rewards are offline: no balance to show. */
object PointsEmpty : OfferCard2() {
    override val homeCardData: SimpleCardDisplayData
        get() = SimpleCardDisplayData(title = "")

    override val offerType: String
        get() = "rewardsDefault"
}

/**
 * The rewardsDefault card for the loyalty state and points (SuspendTaskLambda3 case 2): an active
 * exchange-offers state yields the points balance, defaulting to 0 when the response or its
 * balance is null; an inactive one yields PointsEmpty; LoyaltyInactive yields no card.
 */
fun pointsCardFor(loyaltyState: LoyaltyState?, pointsResponse: PointsResponse?): OfferCard2? =
    when {
        loyaltyState is ExchangeOffersState -> if (loyaltyState.isActive) PointsBalance(pointsResponse?.currentPointsBalance ?: 0) else PointsEmpty
        loyaltyState is LoyaltyInactive -> null
        else -> throw NoWhenBranchMatchedException()
    }
