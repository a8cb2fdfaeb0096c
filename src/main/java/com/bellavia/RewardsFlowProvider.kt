package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rewards flow use case (AppModule's definition of this type): invoking it gives the stored
 * rewards, again each time the rewards table changes (RewardsRepository.getRewardsFlow;
 * RewardQuickAddViewModel collects it).
 */
class RewardsFlowProvider(
    rewardsSource: RewardsSource,
    joiner: Joiner,
    private val rewardsRepository: RewardsRepository,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<List<Reward>> = rewardsRepository.getRewardsFlow().map { it as List<Reward> }
}

/** The view models' name for [RewardsFlowProvider]. */
typealias GetRewardsFlowUseCase = RewardsFlowProvider
