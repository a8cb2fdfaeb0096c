package com.bellavia

import okio.Timeout

// Timeout whose overrides do nothing and return the same instance.
internal class NoOpTimeout : Timeout() {
    /**
     * Overrides f, d and g, leaving the rest of Timeout as inherited.
     */
    override fun f() = Unit
    override fun d(timeout: Long): Timeout = this
    override fun g(timeout: Long): Timeout = this
}
