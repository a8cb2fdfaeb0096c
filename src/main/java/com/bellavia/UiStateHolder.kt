package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's UI state: current() reads it, update() replaces it. */
class UiStateHolder(initial: Any?) {
    private val state = MutableStateFlow(initial)

    fun current(): Any? = state.value

    fun update(value: Any?) {
        state.value = value
    }
}
