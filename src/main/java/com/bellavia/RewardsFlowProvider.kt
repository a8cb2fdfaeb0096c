package com.bellavia

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class RewardsFlowProvider(
    rewardsSource: RewardsSource,
    joiner: Joiner
)

/** The view models' name for [RewardsFlowProvider]. */
typealias GetRewardsFlowUseCase = RewardsFlowProvider
