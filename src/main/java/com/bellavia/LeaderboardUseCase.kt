package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

/**
 * Keeps the leaderboard screen's campaign (the stored rewards extra with the screen's campaign id)
 * in the screen's state.
 */
class LeaderboardUseCase(
    val extrasRepository: ExtrasRepository,
) {
    suspend fun load(id: Long, viewModel: LeaderboardViewModel) {
        extrasRepository.observeExtras().collect { extras ->
            // Top-level campaigns and those inside a group campaign.
            val stored = extras as RewardsExtras?
            val campaigns = stored?.campaigns.orEmpty() + stored?.groupCampaigns.orEmpty().flatMap { it.campaigns }
            val extra = campaigns.firstOrNull { it.id == id }
            viewModel.uiStateFlow.update { it.copy(leaderboardExtra = extra) }
        }
    }
}
