package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.model.StringResourceHolder

/**
 * QuickRewardsConsolidatedViewModel's screen state: the reward items and what the view model
 * combines with them (submitting, loyalty eligibility, profile, loyalty state, the birthday
 * modal, the points and whether they are still loading).
 */
data class ScreenStateHolder(
    val items: List<QuickReward>,
    val isSubmitting: Boolean = false,
    val isEligible: Boolean = false,
    val profile: Profile? = null,
    val loyaltyState: LoyaltyState? = null,
    val specialModal: SpecialModalUi? = null,
    val points: QuickRewardsState? = null,
    val isLoadingRewards: Boolean = true
)

/** The member's points balance as the consolidated rewards screen shows it. */
data class QuickRewardsState(val points: Int)

/** One reward-store campaign shown on the consolidated rewards screen. */
data class QuickReward(val campaign: RewardsExtra)

/** The birthday modal: its end date, the number of rewards to choose from, its title and message. */
data class SpecialModalUi(
    val joinDate: String,
    val count: Int,
    val title: StringResourceHolder,
    val message: MessageContent
)

/** A modal's message. */
data class MessageContent(val title: StringResourceHolder)
