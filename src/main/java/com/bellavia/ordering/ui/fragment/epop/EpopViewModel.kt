package com.bellavia.ordering.ui.fragment.epop

import com.bellavia.EpopSelectors
import com.bellavia.EpopState
import com.bellavia.StateHolder
import com.bellavia.FlowUtils
import com.bellavia.ordering.ui.base.BaseViewModel

class EpopViewModel(epopMessages: List<EpopMessage>) : BaseViewModel() {

    /**
     * The message list is fixed at construction; nothing in this class replaces the state
     * afterwards.
     */
    private val stateHolder = StateHolder(EpopState(epopMessages))

    init {
        FlowUtils.toDerivedState(FlowUtils.select(stateHolder, EpopSelectors.messages))
    }

    val derivedCount = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, EpopSelectors.count))
}
