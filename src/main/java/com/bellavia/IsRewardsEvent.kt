package com.bellavia

/**
 * Event named "isRewards" telling whether the account is a rewards member.
 */
class IsRewardsEvent(
    val value: Boolean,
) : BaseEvent("isRewards")
