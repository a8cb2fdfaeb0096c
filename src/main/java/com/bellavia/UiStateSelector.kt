package com.bellavia

/**
 * Picks one value of the home state by its place in HomeUiState's constructor (FulfilmentViewModel2
 * maps its state with 2, 8 and 10).
 */
class UiStateSelector(private val index: Int) : (HomeUiState) -> Any? {
    override fun invoke(state: HomeUiState): Any? = when (index) {
        2 -> state.isLoggedIn
        8 -> state.bagBadgeCount
        10 -> state.isJoiningGroupOrder
        else -> null
    }
}
