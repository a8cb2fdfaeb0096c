package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One change of FulfilmentViewModel2's home state, as PepperStateLambda's collectors hand it on:
 * each action gives the state that follows the current one.
 */
sealed class ReduceAction {
    abstract fun reduce(state: HomeUiState): HomeUiState

    /** A failed store or order load: ordering is unavailable now. */
    object NowUnavailableAction : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.copy(isNowUnavailable = true)
    }

    /** The store lookup answered: the store is there, so ordering is available again. */
    class StoreFoundViewState(val data: Any?) : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.copy(isNowUnavailable = false)
    }

    /** The current order's data, which carries its wait time. */
    class UpdateWaitTime(val data: Any?) : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.copy(waitTime = data)
    }

    /** DataCombiner's answer: whether the scan button can show. */
    class ConnectivityChangeAction(val data: Any?) : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.copy(showScanFab = data == true)
    }

    /** The group-order participant flag of the latest order (Prefs). */
    class SetHasInvalidItem(val flag: Any?) : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.withGroupOrderParticipant(flag == true)
    }

    /** The fulfilment's short name becomes the title. */
    class SetFulfillmentShortName(val name: Any?) : ReduceAction() {
        override fun reduce(state: HomeUiState) = state.withFulfilmentTitle(StringResourceHolder(name))
    }
}

/** Applies an action to the view model's state. */
object MutableViewModel {
    fun reduce(viewModel: FulfilmentViewModel2, action: ReduceAction) {
        viewModel.uiState.update { action.reduce(it) }
    }
}
