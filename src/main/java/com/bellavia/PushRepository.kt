package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the last push timestamp (ms since the epoch; 0 while there is none) in [store]: the app
 * stamps it each time it comes to the foreground and resets it once it is 5 minutes old.
 */
class PushRepository {
    val store = MutableStateFlow(0L)

    fun lastTimestamp(): Long = store.value

    fun reset() {
        store.value = 0L
    }
}
