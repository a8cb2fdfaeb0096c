package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay
import androidx.work.Logger

// Logs the failure, waits 30 s per attempt (capped) and always asks for a retry.
val workCheckBackoff: suspend FlowCollector<Boolean>.(Throwable, Long) -> Boolean = { error, attempt ->
    Logger.get().debug(UnfinishedWorkConstants.TAG, "Cannot check for unfinished work", error)
    val delayMillis = minOf(attempt * 30000, UnfinishedWorkConstants.TIMEOUT_MILLIS)
    delay(delayMillis)
    true
}
