package com.bellavia

/**
 * Picks one value of the home state (FulfilmentViewModel2 maps its state with 2, 8 and 10; the home
 * screen reads 8 and 10 as booleans: the signed-in state that refreshes the loyalty widget, and
 * the progress indicator).
 */
class UiStateSelector(private val index: Int) : (HomeUiState) -> Any? {
    override fun invoke(state: HomeUiState): Any? = when (index) {
        2 -> state.isLoggedIn
        8 -> state.isLoggedIn
        10 -> state.progress
        else -> null
    }
}
