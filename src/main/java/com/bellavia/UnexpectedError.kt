package com.bellavia

/** A call that failed with an exception none of the other errors stands for. */
data class UnexpectedError(
    val error: Throwable,
) : ErrorCause()
