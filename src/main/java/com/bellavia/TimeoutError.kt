/*
 * Wraps a socket timeout exception as one kind of ErrorCause.
 */
package com.bellavia

import java.net.SocketTimeoutException

public data class TimeoutError(public val error: SocketTimeoutException) : ErrorCause()
