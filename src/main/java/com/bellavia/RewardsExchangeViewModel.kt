package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RewardsExchangeViewModel(
    extra: RewardsExtra,
    hl: AppContext,
    val repository: FindAppContextHolder,
    val eventSink: DataLoaders,
) : BaseViewModel() {
    /**
     * All four flows below read the same state holder; the last argument (10 to 13) selects which
     * slice each one projects.
     */
    val stateHolder: EventChannel2 = EventChannel2(NavigationState(extra, hl))
    private val stateFlowHolder: StateFlowHolder2<*> = stateHolder.state as StateFlowHolder2<*>
    val balanceFlow: AllergyCallback =
        ContextDrawableHelper.A(FlowUtils.y(IndexedFlowCollector(this.stateFlowHolder, this.stateFlowHolder, 10)))
    val statusFlow: AllergyCallback =
        ContextDrawableHelper.A(FlowUtils.y(IndexedFlowCollector(this.stateFlowHolder, this.stateFlowHolder, 11)))
    val historyFlow: AllergyCallback =
        ContextDrawableHelper.A(FlowUtils.y(IndexedFlowCollector(this.stateFlowHolder, this.stateFlowHolder, 12)))
    val offersFlow: AllergyCallback =
        ContextDrawableHelper.A(FlowUtils.y(IndexedFlowCollector(this.stateFlowHolder, this.stateFlowHolder, 13)))

    val eventChannel: rg9 = rg9(1)

    init {
        // Starts loading as soon as the view model exists, in the view model's own scope so it is
        // cancelled when the view model is cleared.
        this.viewModelScope.launch(block = StartupSuspendLambda(this, null, 0))
    }
}
