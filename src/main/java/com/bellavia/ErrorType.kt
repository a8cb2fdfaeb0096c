package com.bellavia

/**
 * What kind of failure a result or a screen carries: a generic one, one the user can retry, one
 * with an action to take, a duplicate request, or an unknown one (which screens do not show).
 * Unknown is tested with `is`, so every kind is its own object.
 */
sealed class ErrorType {
    object GENERIC : ErrorType()

    object ERROR_RETRY : ErrorType()

    object ERROR_ACTION : ErrorType()

    object DUPLICATE : ErrorType()

    object Unknown : ErrorType()
}
