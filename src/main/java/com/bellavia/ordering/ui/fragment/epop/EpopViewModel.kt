/*
 * Keeps a fixed list of EpopMessage items as the initial EpopState and exposes a count derived
 * from it.
 */
package com.bellavia.ordering.ui.fragment.epop

import com.bellavia.EpopSelectors
import com.bellavia.EpopState
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.StateHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class EpopViewModel(epopMessages: List<EpopMessage>) : BaseViewModel() {

    private val stateHolder = StateHolder(EpopState(epopMessages))

    init {
        stateHolder.map(EpopSelectors.messages).distinctUntilChanged()
    }

    /**
     * Mapped through EpopSelectors.count; distinctUntilChanged emits only when the count differs
     * from the last one.
     */
    val derivedCount = stateHolder.map(EpopSelectors.count).distinctUntilChanged()
}
