/*
 * Bundles several suspend bodies in one callable type, and caseIndex picks which body invoke runs.
 * Each constructor fixes caseIndex and packs its arguments into the shared value and intValue
 * slots, and the chosen body casts them back. The bodies cover checkout discount handling,
 * collecting one of several flows into a shared channel, refreshing feature enablement, applying
 * an app context result, and a rewards exchange from a bottom sheet. Only the fulfilment body
 * reads the argument passed to invoke.
 */
package com.bellavia

import com.bellavia.FeatureFlagManager as ErrorReporter
import com.bellavia.data.enums.CardImagePosition
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Helper coroutine blocks - synthetic lambdas from suspend functions or flow collectors
class CoroutineBlock : suspend (Any?) -> Unit {
    // Selects which block body runs
    val caseIndex: Int

    /**
     * The slots mean different things per case: value0 holds the flows array in case 1 and the
     * exchange view model in case 4, and value1 and value2 vary the same way.
     */
    var value0: Any? = null
    val value1: Any?
    var intValue: Int = 0
    var value2: Any? = null
    /**
     * Generic form used for cases that read only value1, such as 0, 2 and 3; the caller supplies
     * caseIndex directly.
     */
    constructor(value: Any?,
                type: Int,
    ) {
        this.caseIndex = type
        this.value1 = value

    }

    constructor(viewModel: ExchangeViewModel,
                style: String,
                totalDistance: Int,
                url: String,
    ) {
        this.caseIndex = 4
        this.value0 = viewModel
        this.value1 = style
        this.intValue = totalDistance
        this.value2 = url
    }

    constructor(flows: Array<Flow<*>>,
                flowPos: Int,
                decrement: AtomicInteger,
                chan: ConfigStore,
    ) {
        this.caseIndex = 1
        this.value0 = flows
        this.intValue = flowPos
        this.value1 = decrement
        this.value2 = chan
    }

    constructor(fulfilmentVM: FulfilmentViewModel2
    ) {
        this.caseIndex = 3
        this.value1 = fulfilmentVM
    }

    /**
     * Any index not listed, including 4, falls through to the bottom sheet body.
     */
    override suspend fun invoke(p1: Any?) {
        when (caseIndex) {
            1 -> runCollectFlows()
            2 -> runCollectEmissions()
            3 -> runFulfilmentState(p1)
            0 -> runCheckoutDiscounts()
            else -> runBottomSheet()
        }
    }

    private suspend fun runCheckoutDiscounts() {
        val viewModel = value1 as CheckoutViewModel3
        val viewState: ObservableState<CheckoutState2> = viewModel.viewState
        // Progress is switched on first, and each early return below switches it off again, so a
        // missing order or discount list never leaves progress showing.
        viewState.value = viewState.value.withProgress(true)
        val order = viewState.value.orderState.order ?: run {
            viewState.value = viewState.value.withProgress(false)
            return kotlin.Unit
        }
        val discounts = order.discounts ?: run {
            viewState.value = viewState.value.withProgress(false)
            return kotlin.Unit
        }
        for (cartDiscount in discounts) {
            // A discount with a null code is passed on as an empty string.
            viewModel.locationUpdater.invoke(cartDiscount.discountCode ?: "")
        }
        viewState.value = viewState.value.withProgress(false)
        return Unit
    }
    @Suppress("UNCHECKED_CAST")
    private suspend fun runCollectFlows() {
        val flows = value0 as Array<Flow<*>>
        val decrement = value1 as AtomicInteger
        val chan = value2 as ConfigStore
        val flow = flows[intValue]

        // Emissions from this flow are tagged with its position in the array.
        try {flow.collect(IndexedEmitter(chan, intValue, 0))

        } finally {
            // Runs even when collection fails or is cancelled; whichever collector brings the
            // shared counter to zero closes chan.
            if (decrement.decrementAndGet() == 0) {
                chan.close(null as Throwable?)
            }
        }

    }



    private suspend fun runCollectEmissions() {
        val sd = value1 as ErrorReporter
        val allSettings = sd.features
        allSettings.forEach { pair -> sd.refreshEnablement(pair) }

    }

    private suspend fun runFulfilmentState(result: Any?) {
        val viewModel: FulfilmentViewModel2 = value1 as FulfilmentViewModel2

        val uiBackingState = viewModel.uiState
        // Results other than ApiSuccess leave the UI state untouched.
        if (result !is ApiSuccess<*>) {
            return
        }
        val appContext: AppContext = result.value as AppContext

        // Compared before the copy below overwrites the stored context.
        val fulfilmentChange = uiBackingState.value.appContext.country != appContext.country

        if (fulfilmentChange) {
            // countryChanged fires before the new context is written into the state.
            viewModel.countryChanged.invoke(Unit)
        }
        uiBackingState.value = uiBackingState.value.copy(appContext = appContext)


        // Only a country change applies the context and launches follow-up work with the new
        // country in the view model's scope.
        if (fulfilmentChange) {
            viewModel.applyAppContext(appContext)

            val country: Country = appContext.country
            CoroutineScopeProvider.getScope(viewModel).launch(block = ViewModelBlock(13, viewModel, country, null))
        }

    }

    private suspend fun runBottomSheet() {
        val exchangeViewModel = value0 as ExchangeViewModel
        val style = value1 as String
        val url = value2 as String
        val totalDistance = intValue
        val digitalRewardsEvent = (RewardsExchangeItem
            (BottomSheetContent(style, null, null, null, CardImagePosition.Top, null, null), exchangeViewModel.rewardsState
        ))
        // The selection is tracked before the exchange request is made, with "bottomsheet" as the
        // source.
        exchangeViewModel.tracker.trackSelection(digitalRewardsEvent, totalDistance, "bottomsheet", url)

        val result = exchangeViewModel.exchangeAction.invoke(
            ExchangeRequest(ExchangeParams(style, totalDistance, url, "rewardsExchange"))
        )
        // The exchange result is handed to ResultUtils.handleResult and not inspected here.
        ResultUtils.handleResult(result)

        kotlin.Unit
    }
}
