/*
 * A callback that writes tip data into the view model's checkout state. Kind 0 merges a list of
 * quick tips into the current tip state. Any other kind replaces the tip state outright, and an
 * argument of the wrong type throws ClassCastException.
 */
package com.bellavia

class TipsStateUpdater(val viewModel: TipsViewModel, val kind: Int) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val newTips: List<Tip> = it as List<Tip>
                val uiState = viewModel.uiState
                // Copying the current state keeps every other checkout field as it was.
                val state = uiState.current() as CheckoutState
                uiState.publish(state.copy(tipState = state.tipState.withQuickTips(newTips)))
            }
            else -> {
                val newState: TipState = it as TipState
                val uiState = viewModel.uiState
                uiState.publish((uiState.current() as CheckoutState).copy(tipState = newState))
            }
        }
    }
}
