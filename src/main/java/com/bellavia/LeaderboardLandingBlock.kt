package com.bellavia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The leaderboard landing page's work in the fragment's lifecycle scope (onViewCreated, kind 1):
 * while the fragment is started, the state's card list (mainContent) is rebuilt with
 * LeaderboardViewModel.buildLeaderboardItems each time the loaded fields change.
 */
class LeaderboardLandingBlock(
    val fragment: LeaderboardLandingPageFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.map { it.copy(mainContent = emptyList()) }.distinctUntilChanged().collect {
                viewModel.uiStateFlow.update { it.copy(mainContent = viewModel.buildLeaderboardItems(it)) }
            }
        }
    }
}
