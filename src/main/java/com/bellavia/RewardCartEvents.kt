package com.bellavia

import com.bellavia.domain.analytics.model.AnalyticsRewardInfo

/**
 * A reward was put in the bag from the cart ([rewardInfo]: its type, code and path). Adobe reports a
 * rewards state for the cart page and remembers the reward in the account state. Sent to Adobe only.
 */
class CartRewardEvent(val rewardInfo: AnalyticsRewardInfo) : AnalyticsEvent4("CartReward", listOf(AnalyticsProvider.ADOBE))

/**
 * A reward was applied to the order on the screen named [screenName] ([rewardInfo]: its type, code
 * and path). Sent to Adobe only.
 */
class RewardAppliedEvent(
    val rewardInfo: AnalyticsRewardInfo,
    val screenName: String?,
) : AnalyticsEvent4("RewardApplied", listOf(AnalyticsProvider.ADOBE))

/**
 * A reward was added ([rewardInfo]: its type, code and path). Adobe reports it as a rewards page
 * view; FullStory sends the reward's fields.
 */
class RewardAddedEvent(val rewardInfo: AnalyticsRewardInfo) :
    AnalyticsEvent4("RewardAdded", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))
