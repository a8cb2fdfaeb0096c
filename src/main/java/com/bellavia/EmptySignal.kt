package com.bellavia

/**
 * The value of an event that carries nothing (a reset or a dismiss): its one instance is sent.
 */
class EmptySignal private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptySignal()
    }
}
