package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A screen's state store: the state as a flow that always has a value, changed only by reducers
 * (old state to new state). The callers name the one change update, updateState, post or emit.
 */
class StateHolder3<T>(initialState: T) {
    val state: MutableStateFlow<T> = MutableStateFlow(initialState)

    /** The state, read-only. */
    val stateFlow: StateFlow<T> = state.asStateFlow()

    fun update(reducer: (T) -> T) {
        state.update(reducer)
    }

    fun updateState(reducer: (T) -> T) = update(reducer)

    fun post(reducer: (T) -> T) = update(reducer)

    fun emit(reducer: (T) -> T) = update(reducer)
}
