package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Re-emits the values of [source], skipping the first value it delivers.
 */
internal fun dropReplayedValue(source: SharedFlow<Any?>): Flow<Any?> = flow {
    // Not shared across collections: each collector skips its own first value.
    var received = false
    source.collect { value ->
        if (received) {
            emit(value)
        } else {
            received = true
        }
    }
}
