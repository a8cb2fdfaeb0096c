package com.bellavia

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData

class RewardsExchangeViewModel3(
    isEnabled: Boolean,
    val api: LoadMetadataSuspend,
    val repository: DietaryTagsLoader,
    val analytics: Analytics,
    val analyticsTracker: AnalyticsTracker4,
    val configProvider: FeatureFlags2,
    val sessionProvider: CardRepository,
    appContext: AppContext,
) : BaseViewModel() {
    /**
     * Starts with only isEnabled and appContext set; the other fields start false or empty.
     */
    val store = EventChannel2 (
        FlagState(isEnabled, false, false, false, emptyList(), emptyList(), appContext)
    )
    private val stateFlow = store.state as StateFlowHolder2<*>
    /**
     * Each flow selects one slice of state by index and drops repeats, so observers fire only on
     * real changes.
     */
    val offersFlow = IndexedFlow(stateFlow, stateFlow, 29).distinctUntilChanged().asLiveData()
    val pointsFlow = IndexedFlowCollector(stateFlow, stateFlow, 0).distinctUntilChanged()
    val loadingFlow = IndexedFlowCollector(stateFlow, stateFlow, 1).distinctUntilChanged().asLiveData()
    val submitStateFlow = IndexedFlowCollector(stateFlow, stateFlow, 2).distinctUntilChanged().asLiveData()
    val errorFlow = IndexedFlowCollector(stateFlow, stateFlow, 3).distinctUntilChanged()
    val refreshListener = ItemEventListener(this, 1)

    init {
        // Both loaders start together on the view-model scope and are cancelled with it.
        this.viewModelScope.launch(block = OrderRepositoryCoroutine(this, null, 0))
        this.viewModelScope.launch(block = OrderRepositoryRefresh(this, null, 16))
    }

    suspend fun submitOffers(offers: List<*>) {
        val result = repository.loadDietaryTags(Unit)
        // Items are cast to List without checking element type; only a ApiSuccess updates the
        // offers.
        if (result is ApiSuccess<*>) {
            val items = result.value as List<*>
            store.update(SubmitOffersAction(offers, items, 1))
        }

        // Unknown errors are dropped silently; other failures push an error action.
        if (result is Failure && result.error !is UnknownError) {
            store.update(ButtonsFactory(1))
        }
    }

    /**
     * The screen-view event is sent each time the screen pauses, using the configured screen name.
     */
    override fun onPause(owner: LifecycleOwner) {
        val event = ScreenViewEvent(configProvider.getScreenName())
        analyticsTracker.track(event)
    }
}
