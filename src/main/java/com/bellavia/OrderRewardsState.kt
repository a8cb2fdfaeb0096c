package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

/**
 * OrderViewModel's rewards state: membership and availability, the customer's rewards (the load's
 * result), points, reward-store offers, rewards extras with the summer extra and its index (-1 when
 * there is none), the rewards applied to the order and the fulfilment's label.
 */
data class OrderRewardsState(
    val context: AppContext,
    val isLoyaltyMember: Boolean = false,
    val isRewardsAvailable: Boolean = false,
    val isRefreshing: Boolean = false,
    val summerExtra: RewardsExtra? = null,
    val summerExtraIndex: Int = -1,
    val points: Int = 0,
    val rewardsExtras: RewardsExtras? = null,
    val appliedRewards: List<Reward> = emptyList(),
    val rewards: ApiResult<List<Reward>>? = null,
    val offers: List<RewardsExchangeOffers>? = null,
    val fulfilmentLabelRes: Int? = null,
) {
    /** The loaded rewards as list items; none while the rewards are not loaded or failed. */
    fun toRewardItems(context: AppContext): List<RewardItemList> =
        rewards?.getOrNull().orEmpty().map { RewardItemList(it) }
}

/** A change to OrderViewModel's rewards state, applied by [reduce]. */
sealed interface OrderRewardsChange
data class RewardsExtrasChange(val extras: RewardsExtras?, val summerExtra: RewardsExtra?) : OrderRewardsChange
data class RewardsExchangeOffersChange(val offers: List<RewardsExchangeOffers>?) : OrderRewardsChange
data class PointsChange(val points: Int) : OrderRewardsChange
data class LoyaltyMemberChange(val isLoyaltyMember: Boolean) : OrderRewardsChange
data class RewardsAvailableChange(val isRewardsAvailable: Boolean) : OrderRewardsChange
data class RefreshingChange(val isRefreshing: Boolean) : OrderRewardsChange
/** Rewards are off: rewards, points, offers and applied rewards are cleared. */
object RewardsReset : OrderRewardsChange

fun reduce(state: OrderRewardsState, change: OrderRewardsChange): OrderRewardsState = when (change) {
    is RewardsExtrasChange -> state.copy(
        rewardsExtras = change.extras,
        summerExtra = change.summerExtra,
        summerExtraIndex = change.extras?.campaigns?.indexOf(change.summerExtra) ?: -1,
    )
    is RewardsExchangeOffersChange -> state.copy(offers = change.offers)
    is PointsChange -> state.copy(points = change.points)
    is LoyaltyMemberChange -> state.copy(isLoyaltyMember = change.isLoyaltyMember)
    is RewardsAvailableChange -> state.copy(isRewardsAvailable = change.isRewardsAvailable)
    is RefreshingChange -> state.copy(isRefreshing = change.isRefreshing)
    RewardsReset -> state.copy(rewards = null, points = 0, offers = null, appliedRewards = emptyList())
}

/** Whether [reward] is among [appliedRewards] (by id). */
fun containsReward(appliedRewards: List<Reward>, reward: Reward): Boolean =
    appliedRewards.any { it.id == reward.id }

/** OrderViewModel's screen: loading, content, or the rewards error. */
sealed interface OrderScreenState
object ScreenLoading : OrderScreenState
object ScreenContent : OrderScreenState
object ScreenError : OrderScreenState

/** The fulfilment's label: delivery when it has a delivery address, pickup otherwise. */
fun com.bellavia.data.model.Fulfilment.labelRes(): Int =
    if (deliveryAddress != null) com.bellavia.ordering.R.string.delivery else com.bellavia.ordering.R.string.pickup
