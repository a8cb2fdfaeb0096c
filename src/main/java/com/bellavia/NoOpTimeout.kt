package com.bellavia

import java.util.concurrent.TimeUnit
import okio.Timeout

// Timeout whose overrides do nothing and return the same instance.
internal class NoOpTimeout : Timeout() {
    /**
     * Overrides throwIfReached, deadlineNanoTime and timeout, leaving the rest of Timeout as inherited.
     */
    override fun throwIfReached() = Unit
    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout = this
    override fun timeout(timeout: Long, unit: TimeUnit): Timeout = this
}
