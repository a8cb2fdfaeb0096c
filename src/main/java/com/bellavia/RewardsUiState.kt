package com.bellavia

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The rewards screen's state (RewardsViewModel4.uiState), as RewardsStateMapper builds it: the
 * mapped rewards, the points balance and its texts, the number of rewards, loyalty enrolment, the
 * number of orders and the discount already applied to the order; isLoading while a reward is
 * being applied (RewardGroupOrderCoroutine).
 */
data class RewardsUiState(
    val rewardsList: List<NavArgs2> = emptyList(),
    val pointBalance: Int = 0,
    val pointImages: StringResourceHolder? = null,
    val pointTitles: StringResourceHolder? = null,
    val rewardsCount: Int? = null,
    val isLoyaltyEnrolled: Boolean = false,
    val hasNumberOfOrders: Int? = null,
    val appliedDiscount: Discount? = null,
    val isLoading: Boolean = false,
)

/** RewardsViewModel4's full-screen loading state once the rewards are mapped (nothing loading). */
object IdleLoadingState
