/*
 * Keeps the rewards exchange screen's state in one holder seeded from the extra and app context,
 * exposes four LiveData views of it, and starts a startup routine as soon as the model is created.
 */
package com.bellavia

import com.bellavia.CardRepository

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RewardsExchangeViewModel(
    extra: RewardsExtra,
    hl: AppContext,
    val repository: CardRepository,
    val eventSink: DataLoaders,
) : BaseViewModel() {
    /**
     * All four flows below read the same state holder; each projects the slice the grab-bag's
     * case (StateFieldMapper 10 to 13) gave it.
     */
    val stateHolder = EventChannel2(NavigationState(extra, hl))
    private val stateFlowHolder: StateFlowHolder2<NavigationState> = stateHolder.state
    /**
     * distinctUntilChanged lets each LiveData emit only when its own slice changes; for example an
     * update that alters only primaryText re-emits statusFlow but not balanceFlow.
     */
    val balanceFlow: LiveData<RewardsExtra> =
        this.stateFlowHolder.map { it.rewardsExtra }.distinctUntilChanged().asLiveData()
    val statusFlow: LiveData<StringResourceHolder?> =
        this.stateFlowHolder.map { it.primaryText }.distinctUntilChanged().asLiveData()
    val historyFlow: LiveData<StringResourceHolder?> =
        this.stateFlowHolder.map { it.secondaryText }.distinctUntilChanged().asLiveData()
    val offersFlow: LiveData<Boolean> =
        this.stateFlowHolder.map { it.isEnabled }.distinctUntilChanged().asLiveData()

    val eventChannel = EventChannel<Any?>(1)

    init {
        // The startup lambda runs in viewModelScope, so it is cancelled when the view model is
        // cleared; it gets this view model as its owner.
        this.viewModelScope.launch { StartupSuspendLambda(this@RewardsExchangeViewModel, 0).run() }
    }
}
