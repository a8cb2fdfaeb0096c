/*
 * Holds the state of a leaderboard activation screen: a state flow seeded from the consent flag, a
 * shared flow of one-off events, and a campaign value. On creation it launches two jobs in
 * viewModelScope, one running ExtrasTermsCollector and one collecting observeExtras through
 * RewardsExtrasCollector. Both are cancelled when the view model is cleared.
 */
package com.bellavia

import com.bellavia.CardRepository

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LeaderboardActivateViewModel(
    val leaderboardId: Long,
    hasConsented: Boolean,
    val activateFrom: LeaderboardActivateFrom,
    val leaderboardId2: Int,
    val offersViewModel: OffersViewModel,
    val analyticsTracker: CardRepository,
    val eventLogger: AnalyticsTracker4,
    extrasRepository: ExtrasRepository,
) : BaseViewModel() {
    // The campaign the activation screen shows (RewardsExtrasCollector mode 0 sets it).
    val campaignState = MutableStateFlow<Any?>(null)
    /**
     * The initial state depends only on hasConsented; the other arguments are fixed.
     */
    val activateStateFlow = MutableStateFlow(LeaderboardHowToActivateState(null, hasConsented, false, 0))
    val activateFlowAsFlow = activateStateFlow.asStateFlow()
    /**
     * Has no replay and no buffer. emit suspends until every collector has taken the event, and an
     * event emitted with no collector is dropped.
     */
    val activateEvents = MutableSharedFlow<Any?>()
    val activateEventsAsFlow = activateEvents.asSharedFlow()
    // BaseViewModel's navigationEvents.
    val navigationEventsAsFlow = navigationEvents.asSharedFlow()

    init {
        this.viewModelScope.launch { ExtrasTermsCollector(this@LeaderboardActivateViewModel, 0).run() }
        this.viewModelScope.launch {
            // collectLatest cancels the handling of the previous extras value when a newer one
            // arrives.
            extrasRepository.observeExtras().collectLatest(RewardsExtrasCollector(this@LeaderboardActivateViewModel, null) as suspend (Any?) -> Unit)
        }
    }
}
