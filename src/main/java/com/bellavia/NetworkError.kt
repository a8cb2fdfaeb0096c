package com.bellavia

import java.io.IOException

/** A call that failed on the way (no connection, a broken stream) before any answer came. */
data class NetworkError(
    val error: IOException,
) : ErrorCause()
