package com.bellavia

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The app's in-app event hub: an event posted on [bus] (BooleanFlowProcessor's ValueEvent) comes
 * out of [events]' flow as its value, to the fragments collecting it (HomeFragment, TopLevelMenuFragment).
 */
class EventHub {
    val events = EventStream()
    val bus: EventStream get() = events

    class EventStream {
        private val posted = MutableSharedFlow<ValueEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val flow: Flow<Any?> = posted.map { it.value }

        fun post(event: ValueEvent) {
            posted.tryEmit(event)
        }
    }
}
