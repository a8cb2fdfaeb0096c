/*
 * Holds a loading flag and an optional load status; toString prints them under the name UiState.
 */
package com.bellavia

import com.bellavia.LoadStatus

data class UiState2(val isLoading: Boolean, val state: LoadStatus?) {
    override fun toString(): String = "UiState(isLoading=$isLoading, state=$state)"
}
