package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model's screen state: it starts at [initialState]; [state] is read-only for the screen,
 * and [update] replaces the value with what the transform makes of the current one (atomically).
 */
class EventChannel2<T>(initialState: T) {
    private val mutableState = MutableStateFlow(initialState)

    @JvmField
    val state: StateFlow<T> = mutableState.asStateFlow()

    fun update(transform: (T) -> T) {
        mutableState.update(transform)
    }

    /** Sends an event that turns the current state into the next one (as [update]). */
    fun send(event: (T) -> T) = update(event)
}
