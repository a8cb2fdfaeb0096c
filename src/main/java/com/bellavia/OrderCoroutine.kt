/*
 * Runs one step against a shared OrderViewModel, chosen by stateIndex. Step 0 reloads, then
 * launches steps 15, 16 and 17 in viewModelScope before collecting the events stream itself. Steps
 * 11 to 13 set RefreshingState(true) on uiState, await their load, then set it back to false.
 * Steps 7 and 8 return the result of their execute call, and every other step returns Unit.
 */
package com.bellavia

import com.bellavia.ordering.enums.UserType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

class OrderCoroutine(
    val viewModel: OrderViewModel,
    val stateIndex: Int,
) {
    suspend fun invokeSuspend(): Any? {
        when (stateIndex) {
            0 -> {
                viewModel.reload()
                // Each launch starts a separate coroutine, so the collections in 15, 16 and 17 run
                // beside this step's own collection rather than blocking it.
                viewModel.viewModelScope.launch {
                    OrderCoroutine(viewModel, 15).invokeSuspend()
                }
                viewModel.viewModelScope.launch {
                    OrderCoroutine(viewModel, 16).invokeSuspend()
                }
                viewModel.viewModelScope.launch {
                    OrderCoroutine(viewModel, 17).invokeSuspend()
                }
                val events = viewModel.eventsSource.observe(Unit)
                // collectLatest cancels the handler still running for an older event when a newer
                // one arrives. It suspends until the flow completes.
                events.collectLatest(DispatchingSuspendLambda(null, viewModel, 3))
                return Unit
            }
            1 -> {
                viewModel.loadFulfilment()
                return Unit
            }
            2 -> {
                val events = viewModel.errorReporter.events
                events.collectLatest(FlowCollectLambda3(viewModel, null, 0) as suspend (Any?) -> Unit)
                return Unit
            }
            3 -> {
                viewModel.loadPoints()
                return Unit
            }
            4 -> {
                // coroutineScope waits for StepRunner and any children it starts before this step
                // returns.
                coroutineScope(StepRunner(viewModel, null, 9))
                return Unit
            }
            5 -> {
                viewModel.loadRewardsExtras()
                return Unit
            }
            6 -> {
                viewModel.loadExchangeOffers()
                return Unit
            }
            7 -> {
                return viewModel.preferencesStore.execute(Unit)
            }
            8 -> {
                return viewModel.exchangeSource.execute(Unit)
            }
            9 -> {
                val uiState = viewModel.uiState
                val userDataResult = viewModel.resourceProvider.execute(Unit)
                // Only a success drives navigation. An existing user calls navigateTo with 18
                // unless consent is already SUBSCRIBE, and any other user goes on as UserType.NEW.
                if (userDataResult is ApiSuccess<*>) {
                    if ((userDataResult.data as UserDataResult).isExistingUser) {
                        val state = uiState.value as OrderState3
                        if (state.content.details().consentAction() != ConsentAction.SUBSCRIBE) {
                            TabNavigation.navigateTo(viewModel, 18)
                        }
                    } else {
                        TabNavigation.navigateByRewardsAndUserType(viewModel, viewModel.sessionManager, UserType.NEW)
                    }
                }
                // An UnknownError, or a result that is neither a success nor an error, leaves
                // failure handling untouched.
                if (userDataResult is ApiError<*> && userDataResult.error !is UnknownError) {
                    viewModel.handleFailure(false)
                }
                // uiState is read again after the awaited call, so clearing RefreshingState keeps
                // any change made meanwhile; this happens for every result.
                val state = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(state, RefreshingState(false))
                return Unit
            }
            10 -> {
                val statusState = viewModel.statusState
                statusState.value
                statusState.value = EmptyStateValue
                viewModel.reload()
                return Unit
            }
            11 -> {
                val uiState = viewModel.uiState
                val state = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(state, RefreshingState(true))
                viewModel.loadRewardsExtras()
                // Re-reading rather than reusing state keeps updates made during
                // loadRewardsExtras.
                val updatedState = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(updatedState, RefreshingState(false))
                return Unit
            }
            12 -> {
                val uiState = viewModel.uiState
                val state = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(state, RefreshingState(true))
                viewModel.loadExchangeOffers()
                val updatedState = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(updatedState, RefreshingState(false))
                return Unit
            }
            13 -> {
                val uiState = viewModel.uiState
                val state = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(state, RefreshingState(true))
                viewModel.loadPoints()
                coroutineScope(StepRunner(viewModel, null, 9))
                val updatedState = uiState.value as OrderState3
                uiState.value = BreakIteratorUtils.updateState(updatedState, RefreshingState(false))
                return Unit
            }
            14 -> {
                // preparationStep completes before completionStep starts.
                viewModel.preparationStep.execute(Unit)
                viewModel.completionStep.execute(Unit)
                return Unit
            }
            15 -> {
                val updates = viewModel.updatesSource.observe(Unit)
                updates.collectLatest(FlowCollectLambda3(null, viewModel) as suspend (Any?) -> Unit)
                return Unit
            }
            16 -> {
                val changes = viewModel.changesSource.changes()
                changes.collectLatest(DispatchSuspendLambda2(viewModel, null, 8) as suspend (Any?) -> Unit)
                return Unit
            }
            else -> {
                // The else branch handles 17, as launched from step 0, and any unlisted index; the
                // stream is wrapped in MappedFlow2 with 10.
                val stream = viewModel.sourceHolder.source.stream()
                val mappedFlow = MappedFlow2(stream, 10)
                mappedFlow.collectLatest(RewardsCollector(viewModel, null, 8))
                return Unit
            }
        }
    }
}
