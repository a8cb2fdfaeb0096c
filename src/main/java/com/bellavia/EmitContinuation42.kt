package com.bellavia

// Continuation of StateFlow2.emit: stores the result and re-enters emit.
class EmitContinuation42(
    @JvmField val collector: StateFlow2
) : Any() {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    suspend fun invokeSuspend(marker: Any?): Any? {
        result = marker
        // Setting the sign bit of the label tells emit that it is resuming this continuation
        // rather than starting fresh.
        label = label or Int.MIN_VALUE
        return collector.emit(null)
    }
}
