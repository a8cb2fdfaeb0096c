package com.bellavia

/**
 * Log message for a failed update of an intercepted OkHttp request.
 */
object InterceptedRequestFailureLambda : Function0<String> {
    /**
     * The same fixed text is returned on every call, so it can be built lazily for logging.
     */
    override fun invoke(): String = "Failed to update intercepted OkHttp request"
}
