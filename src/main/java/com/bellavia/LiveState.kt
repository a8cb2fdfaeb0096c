package com.bellavia

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One-shot events for the screen; the last [replay] events are kept for an observer that
 * subscribes after they were posted.
 */
class LiveState<T>(replay: Int) {
    private val events = MutableSharedFlow<T>(replay = replay, extraBufferCapacity = 1)
    val flow: SharedFlow<T> = events.asSharedFlow()

    fun post(value: T) {
        events.tryEmit(value)
    }
}
