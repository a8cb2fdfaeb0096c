/*
 * Serves as the state-update lambda for three screens, setting selectedIndex to value, which may
 * be null.
 */
package com.bellavia

// Copies value into one of three screen states, chosen by kind.
final class StateCopier(val kind: Int, val value: Int?) : (Any?) -> Any? {

    override fun invoke(state: Any?): Any? {
        when (kind) {
            0 -> {
                val orderDetailsState = state as OrderDetailsState
                return orderDetailsState.copy(selectedIndex = value)
            }
            1 -> {
                val topLevelMenuState = state as TopLevelMenuState
                return topLevelMenuState.copy(selectedIndex = value)
            }
            else -> {
                val s = state as HistoryState2
                return s.copy(selectedIndex = value)
            }
        }
    }
}
