package com.bellavia

import java.util.concurrent.CancellationException

/**
 * Wraps a coroutine cancellation so it can be passed on like any other error cause.
 * Equality follows the wrapped exception, which Throwable compares by identity.
 */
data class CancellationError(
    val error: CancellationException
) : ErrorCause()
