package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.HomeNavUiState

/**
 * HomeNavViewModel's state reducers that write one value; kind names the field (the cases the
 * view model uses: 15 the selected order, 6 the rewards visibility).
 */
class StringStateUpdate(val value: String?, val kind: Int) : (HomeNavUiState) -> HomeNavUiState {
    override fun invoke(state: HomeNavUiState): HomeNavUiState = when (kind) {
        15 -> state.copy(selectedOrderId = value)
        else -> state
    }
}

class BooleanStateUpdate(val value: Boolean, val kind: Int) : (HomeNavUiState) -> HomeNavUiState {
    override fun invoke(state: HomeNavUiState): HomeNavUiState = when (kind) {
        6 -> state.copy(rewardsVisible = value)
        else -> state
    }
}
