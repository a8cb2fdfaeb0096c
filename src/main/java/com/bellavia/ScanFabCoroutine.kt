/*
 * Runs one of four suspend steps for the rewards exchange view model, chosen by mode. Modes 0 to 2
 * consume a BaseResource and act only on ApiSuccess, and any other mode launches two collectors.
 * UI state changes go through compareAndSet retry loops on the view model's state holder, and
 * events go out through its event handler. Enabling scanning launches a collector-mode instance in
 * viewModelScope and stores the job, so a later disable can cancel it.
 */
package com.bellavia

import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.CardType2 as ScanFabCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ScanFabCoroutine(
    private val mode: Int,
    private val owner: RewardsExchangeViewModel
) : suspend (Any?) -> Unit {

    /**
     * Shorthand for the collector-launching mode, used where a launch block needs only the owner.
     */
    constructor(owner: RewardsExchangeViewModel) : this(3, owner)

    // modes 0-2 handle a resource result, mode 3 starts the collectors in the given scope
    override suspend fun invoke(p1: Any?) {
        when (mode) {
            0 -> runKind0(p1 as BaseResource<*>)
            1 -> runKind1(p1 as BaseResource<*>)
            2 -> runKind2(p1 as BaseResource<*>)
            else -> runKind3(p1 as CoroutineScope)
        }
    }

    suspend fun runKind0(b: BaseResource<*>) {
        val stateHolder = owner.stateHolder
        val viewModel = owner
        if (b is ApiSuccess<*>) {
            val value = b.data as Boolean
            var value4: ScanFabUiState
            // Retries until no concurrent write came between the read and the swap, so fields
            // changed elsewhere in the meantime are kept.
            do {
                value4 = stateHolder.value
            } while (!stateHolder.compareAndSet(value4, value4.copy(isScanEnabled = value)))
            // A true result starts the collectors; a false result cancels the previously stored
            // job and clears loading.
            if (value) {
                val job = viewModel.viewModelScope.launch(block = ScanFabCoroutine(viewModel))
                viewModel.screenState = job
            } else {
                val screenActionJob = viewModel.screenState
                screenActionJob?.cancel()
                var value5: ScanFabUiState
                do {
                    value5 = stateHolder.value
                } while (!stateHolder.compareAndSet(value5, value5.copy(isLoading = false)))
            }
        }
    }

    suspend fun runKind1(b: BaseResource<*>) {
        if (b is ApiSuccess<*>) {
            val rewardsExchangeActionEvent2 = b.data as RewardsExchangeActionEvent
            owner.eventHandler.send(ActionEvent(rewardsExchangeActionEvent2, 13))
        }
    }

    suspend fun runKind2(b: BaseResource<*>) {
        val eventHandler = owner.eventHandler
        if (b is ApiSuccess<*>) {
            // The pair is read as scanned cards first and unscanned cards second.
            val pair = b.data as Pair<List<ScanFabData>, List<ScanFabData>>
            val mScannedFabData = pair.first
            val mUnScannedFabData = pair.second
            val isMemberFabAvailable: Boolean = mScannedFabData.any {
                it.scanFabCardType == ScanFabCardType.MEMBER_CARD
            }
            // When no scanned card is a member card, the missing-member event is sent before the
            // card state update.
            if (!isMemberFabAvailable) {
                eventHandler.send(ScanFabEvents.MEMBER_CARD_MISSING)
            }

            eventHandler.send(
                    DefaultCardStateUpdater(
                            mUnScannedFabData,
                            mScannedFabData,
                            isMemberFabAvailable))

            // Loading is cleared only after both events have been sent.
            val stateHolder = owner.stateHolder
            var value: ScanFabUiState
            do {
                value = stateHolder.value
            } while (!stateHolder.compareAndSet(value, value.copy(isLoading = false)))
        }
    }

    /**
     * Both launches return immediately; the collectors run as children of the caller's scope and
     * are cancelled with it.
     */
    suspend fun runKind3(scope: CoroutineScope) {
        scope.launch(block = ViewModelTaskLambda(2, owner))
        scope.launch(block = ViewModelTaskLambda(3, owner))
    }
}
