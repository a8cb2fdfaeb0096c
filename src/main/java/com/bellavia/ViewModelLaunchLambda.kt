package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The work RewardsExtrasViewModel starts when it is built (kind 11): opts into the extra
 * [RewardsExtrasViewModel.activationId] through [tracker] (RewardsSync), with the state loading
 * meanwhile; a success puts the activated extra into the state.
 */
internal class ViewModelLaunchLambda(
    val kind: Int,
    val tracker: RewardsSync,
    val viewModel: RewardsExtrasViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true) }
        val result = tracker.syncRewards(viewModel.activationId, false)
        if (result is ApiSuccess<*>) {
            val extra = result.data as RewardsExtra
            viewModel.uiState.update { RewardsExtrasState(extra, false) }
        } else {
            viewModel.uiState.update { it.copy(isLoading = false) }
        }
    }
}
