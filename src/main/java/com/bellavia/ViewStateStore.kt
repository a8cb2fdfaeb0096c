package com.bellavia

/**
 * A view model's state store: the state holder its projections read (state.stateFlow) and its
 * jobs change (state.update).
 */
class ViewStateStore<T>(initialState: T) {
    val state = StateHolder3(initialState)
}
