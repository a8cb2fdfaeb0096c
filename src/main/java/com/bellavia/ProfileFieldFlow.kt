/*
 * Picks one field of the StateFlow's current value by caseIndex and emits it to the downstream
 * collector, so one collector class serves several screen states. caseIndex is fixed at
 * construction and decides which state type state.value is cast to, so it must match the state the
 * flow actually holds.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProfileFieldFlow (
    val downstream: FlowCollector<Any?>,
    val state: StateFlow<*>,
    val caseIndex: Int
) :
    FlowCollector<Any?> {

    // Each upstream item only triggers a re-read of the current state; one field of it is forwarded.
    override suspend fun emit(item: Any?) {
        when (caseIndex) {
            // The profile form's fields (cases 0-5) are read by ProfileFormFieldCollector.
            0, 1, 2, 3, 4, 5 -> ProfileFormFieldCollector(downstream, state, caseIndex).emit(item)
            // Cases 6-10 cast to UpdatePasswordState, and a value of another type throws
            // ClassCastException before anything is emitted.
            6 -> {
                val value = (state.value as UpdatePasswordState).progress
                downstream.emit(value)
            }
            7 -> {
                val value = (state.value as UpdatePasswordState).passwordRequirementState.requirements
                downstream.emit(value)
            }
            8 -> {
                val value = (state.value as UpdatePasswordState).currentPasswordError
                downstream.emit(value)
            }
            9 -> {
                // Passes the app context's country code through CountryConstants.toCountry, so
                // downstream receives that result rather than the raw code.
                val value = CountryConstants.toCountry((state.value as UpdatePasswordState).appContext.country().code())
                downstream.emit(value)
            }
            10 -> {
                val value = (state.value as UpdatePasswordState).passwordRequirementState.message
                downstream.emit(value)
            }
            11 -> {
                // Cases 11-13 read HistoryState.
                val value = (state.value as HistoryState).isVisible
                downstream.emit(value)
            }
            12 -> {
                val value = (state.value as HistoryState).cardType
                downstream.emit(value)
            }
            13 -> {
                val value = (state.value as HistoryState).items
                downstream.emit(value)
            }
            14 -> {
                // Cases 14-17 and the default branch read FlagsState.
                val value = (state.value as FlagsState).isActive
                downstream.emit(value)
            }
            15 -> {
                val value = (state.value as FlagsState).flags
                downstream.emit(value)
            }
            16 -> {
                val value = (state.value as FlagsState).loadStatus
                downstream.emit(value)
            }
            17 -> {
                val value = (state.value as FlagsState).isLoaded
                downstream.emit(value)
            }
            else -> {
                // Any index above 17, or any negative index, lands here and emits isRefreshing.
                val value = (state.value as FlagsState).isRefreshing
                downstream.emit(value)
            }
        }
    }
}
