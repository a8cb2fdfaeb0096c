package com.bellavia

import java.util.concurrent.CancellationException

/**
 * Equality follows the wrapped exception, which Throwable compares by identity.
 */
data class CancellationError(val error: CancellationException) : StreamError()
