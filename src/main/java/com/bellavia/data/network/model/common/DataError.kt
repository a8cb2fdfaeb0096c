/*
 * Sealed set of failure cases for data calls. ApiError and ValidationError carry a typed body U
 * and a code, AuthorizationError and ConflictError carry a message and a code, and the last four
 * only wrap the exception that caused them.
 */
package com.bellavia.data.network.model.common

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

sealed class DataError<out T, out U> {
    data class ApiError<U : Any>(
        val body: U,
        val code: Int,
        val error: Throwable
    ) : DataError<Nothing, U>()

    /**
     * Unlike ApiError, the cause is optional and defaults to null, so a failure can be built from
     * just a body and a code.
     */
    data class ValidationError<U : Any>(
        val body: U,
        val code: Int,
        val error: Throwable? = null
    ) : DataError<Nothing, U>()

    data class AuthorizationError<T, U>(
        val message: String,
        val code: Int,
        val error: Throwable
    ) : DataError<T, U>()

    data class ConflictError<T, U>(
        val message: String,
        val code: Int,
        val error: Throwable
    ) : DataError<T, U>()

    /**
     * Because both type parameters are Nothing, these cases fit any DataError<T, U> through
     * covariance.
     */
    data class NetworkError(
        val error: IOException
    ) : DataError<Nothing, Nothing>()

    data class TimeoutError(
        val error: SocketTimeoutException
    ) : DataError<Nothing, Nothing>()

    data class CancellationError(
        val error: CancellationException
    ) : DataError<Nothing, Nothing>()

    data class UnknownError(
        val error: Throwable
    ) : DataError<Nothing, Nothing>()
}
