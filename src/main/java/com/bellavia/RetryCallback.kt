package com.bellavia

/** A binding that reloads its screen when an error-with-retry include's button is pressed. */
fun interface RetryHandler {
    fun onRetry(id: Int)
}

/**
 * The retry callback a binding hands to its error-with-retry include (as the include's state): the
 * include's button runs it, and it calls the binding's onRetry with the id it was built with.
 */
class RetryCallback(private val handler: RetryHandler, private val id: Int) : ActionCallback {
    override fun run() {
        handler.onRetry(id)
    }
}
