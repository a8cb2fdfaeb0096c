/*
 * Pairs a loading flag with an optional item state, printed as UiState.
 */
package com.bellavia

data class UiState5(
        @JvmField val isLoading: Boolean,
        @JvmField val state: ItemState?
) {
    override fun toString(): String = "UiState(isLoading=$isLoading, state=$state)"
}
