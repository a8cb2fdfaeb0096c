package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Drives the leaderboard activation screen. Its initial state carries hasConsented, and both
 * loaders start when the view model is created.
 */
class LeaderboardActivateViewModel(
    val leaderboardId: Long,
    hasConsented: Boolean,
    val activateFrom: LeaderboardActivateFrom,
    val leaderboardId2: Int,
    val offersViewModel: OffersViewModel,
    val analyticsTracker: FindAppContextHolder,
    val eventLogger: AnalyticsTracker4,
    extrasRepository: ExtrasRepository,
) : BaseViewModel() {
    val activateState = CompoundButtonBindings.createStateFlow(null)
    /**
     * The initial state starts with no content, the given consent flag, false, and 0.
     */
    val activateStateFlow = CompoundButtonBindings.createStateFlow(LeaderboardHowToActivateState(null, hasConsented, false, 0))
    val activateFlowAsFlow = StateFlowWrapper(activateStateFlow)
    val activateEvents = ContextDrawableHelper.createEventFlow(0, 0, null, 6)
    val activateEventsAsFlow = FlowWrapper(activateEvents)
    val navigationEvents = ContextDrawableHelper.createEventFlow(0, 0, null, 7)
    val navigationEventsAsFlow = FlowWrapper(navigationEvents)

    init {
        // Both coroutines run in this view model's scope, so they are cancelled when it is
        // cleared.
        this.viewModelScope.launch(block = HowToActivateViewModel(this, null, 0))
        this.viewModelScope.launch(block = CoroutineTask(19, extrasRepository, this, null))
    }
}
