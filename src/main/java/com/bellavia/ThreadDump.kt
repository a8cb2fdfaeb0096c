package com.bellavia

/**
 * Immutable record of one thread's name, state, stack text and crash flag.
 */
data class ThreadDump(
    @JvmField val name: String,
    @JvmField val state: String,
    @JvmField val stack: String,
    @JvmField val crashed: Boolean
)
