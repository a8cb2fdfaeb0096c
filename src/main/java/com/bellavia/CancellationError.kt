package com.bellavia

import java.util.concurrent.CancellationException

/**
 * Wraps a coroutine cancellation so it can be passed on like any other error cause.
 */
data class CancellationError(
    val error: CancellationException
) : ErrorCause()
