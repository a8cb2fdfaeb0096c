/*
 * Screen view model built around one store, whose state starts from the repository. Six selector
 * flows are read from that store's state holder. Init launches a task, and each resume relaunches
 * the offers loader in the same scope. handleEvent sends UI events to navigation, tasks, links
 * chosen by country, or the event bus. A fragment result is dispatched to the store first, and the
 * index read back afterwards is what refreshTrigger receives.
 */
package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder
import com.bellavia.EventChannel as LiveValue

import android.os.Bundle

class ScreenViewModel(
    var sourceId: String,
    val repository: AppContext,
    val cache: Cache2,
    val resourceProvider: ResourceProvider3,
    val loader: ContentLoader,
    val pointsRefresh: PointsRefreshCoroutine,
    val combinedFlows: CombinedFlowProvider,
    val paymentCardObserver: PaymentCardObserver,
    val findContext: FindAppContextHolder,
    val scheduler: ScheduledCallRunner,
    val cartUseCase: CartUseCase,
    val featureFlags: FeatureFlagManager
) : BaseViewModel() {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var screenState: ExceptionHandlingCoroutine

    val store = EventChannel2(
        CartState3(repository, 0, emptyList(), null, false, null, null, false, null)
    )

    /**
     * The cast throws ClassCastException if the store's holder is of another type.
     */
    private val holder = store.stateHolder as StateFlowHolder2

    val flow1 = StateSelectorFlow(holder, holder, 13).asFlow()

    /**
     * Unlike its siblings, this selector is exposed as LiveData.
     */
    val flow2 = StateSelectorFlow(holder, holder, 14).asFlow().asLiveData()

    val flow3 = StateSelectorFlow(holder, holder, 15).asFlow()

    val flow4 = StateSelectorFlow(holder, holder, 16).asFlow()

    val flow5 = StateSelectorFlow(holder, holder, 17).asFlow()

    val flow6 = StateSelectorFlow(holder, holder, 18).asFlow()

    /**
     * Receives only non-negative indices, posted by onFragmentResult.
     */
    val refreshTrigger = LiveValue<Int>(1)

    val uiState = createStateFlow(UiState3(true, false))
    val uiStateHolder = StateFlowHolder2(uiState)

    init {
        scopeFor(this).launch(
            block = ViewModelTaskLambda(0, this, null)
        )
    }

    /**
     * Recomputed on every access from the current state's country code, so the link URLs follow
     * the repository's current country.
     */
    val resources: CountrySpecificResources get() = ResourceProvider2.invoke((store.stateHolder as StateFlowHolder2).flow.value.repository.countryCode())

    /**
     * Resuming launches the offers loader, so showing the screen refreshes offers in the view model
     * scope.
     */
    override fun onResume(owner: LifecycleHost) {
        scopeFor(this).launch(
            block = RewardsExchangeOffersLoader(this, null)
        )
    }

    /**
     * Each event has one outcome, and an event that no branch matches throws
     * NoWhenBranchMatchedException.
     */
    fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvents.PrimaryNavigation -> navigateTo11(this)
            UiEvents.SecondaryNavigation -> navigateTo12(this)
            UiEvents.TaskRequested -> scopeFor(this).launch(
                block = ViewModelTaskLambda(4, this, null)
            )
            UiEvents.FirstLinkClicked -> openUrl(resources.urls.firstLink)
            UiEvents.SecondLinkClicked -> openUrl(resources.urls.secondLink)
            UiEvents.ActionRequested -> EventBus.send(this, ViewModelCallback(this, 29))
            UiEvents.ThirdLinkClicked -> openUrl(resources.urls.thirdLink)
            UiEvents.TertiaryNavigation -> navigateTo10(this)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Applies the fragment result to the state and forwards the resulting index when it is not negative.
     */
    fun onFragmentResult(result: Bundle) {
        store.dispatch(StateUpdateLambda(5, result))

        // Read from the holder's current value after the dispatch above, not from a value captured
        // before it.
        val t = (store.stateHolder as StateFlowHolder2).flow.value.selectedIndex

        // A selectedIndex of 2 posts 2; -1 posts nothing.
        if (t >= 0) refreshTrigger.post(t)
    }

}
