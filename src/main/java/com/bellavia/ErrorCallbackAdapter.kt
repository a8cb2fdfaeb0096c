package com.bellavia

// Adapts an error callback lambda to the ErrorListener interface
class ErrorCallbackAdapter(
    val onError: () -> Unit
) : ErrorListener {
    /**
     * The error details are dropped; the callback takes no arguments.
     */
    override fun handleError(error: ErrorInfo) {
        onError()
    }
}
