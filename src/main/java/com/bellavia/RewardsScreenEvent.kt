package com.bellavia

/** What the rewards screen (MyRewardsFragment) hands to RewardsViewModel4.onEvent. */
sealed class RewardsScreenEvent : AbstractMarker4()

/** A reward was tapped: a claimable one is claimed by its code, others go into the order flow. */
data class RewardClickEvent(val reward: RewardItemList) : RewardsScreenEvent()

/** The reward's code was tapped: opens the reward's details. */
data class RewardCodeEvent(val reward: RewardItemList) : RewardsScreenEvent()

/** The reward's info was tapped. */
data class RewardInfoEvent(val reward: RewardItemList) : RewardsScreenEvent()

object RefreshEvent : RewardsScreenEvent()

object ErrorActionEvent : RewardsScreenEvent()

object CloseEvent : RewardsScreenEvent()
