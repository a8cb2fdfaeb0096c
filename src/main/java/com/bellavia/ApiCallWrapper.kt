/*
 * Wraps a suspending call so callers get an ApiResult instead of an exception. A normal return
 * becomes ApiSuccess with the returned value, and each caught Throwable is sorted by type into a
 * success or a Failure with a typed error. The first matching branch wins, so the order of the
 * type checks matters.
 */
package com.bellavia

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** Runs a call and maps its outcome to a success or a typed error. */
abstract class ApiCallWrapper {

    /**
     * Every Throwable except cancellation is returned as an ApiResult; cancellation is rethrown.
     */
    suspend fun executeSuspend(operation: suspend () -> Any?): ApiResult<*> {
        try {
            return ApiSuccess(operation())
        } catch (th: Throwable) {
            val errorState: ApiResult<*>
            // A NoContentException counts as success and carries Unit instead of a value.
            if (th is NoContentException) {
                errorState = ApiSuccess(Unit)
            } else if (th is HttpException) {
                val code = th.code()
                // Status 401 and status 409 each get their own error type; every other status
                // becomes an HttpError.
                if (code != 401) {
                    if (code == 409) {
                        errorState = Failure(ConflictError(th.message(), th.code()))
                    } else {
                        val response = th.response()
                        if (response != null) {
                            val headers = response.headers()
                            val errorBody = response.errorBody()
                            // The error body text is preferred over the exception message, and
                            // reading it consumes the whole body.
                            val message = errorBody?.string() ?: th.message()
                            errorState = Failure(HttpError(message, th.code(), th, headers.toMap()))
                        } else {
                            errorState = Failure(HttpError(th.message(), th.code(), th, emptyMap()))
                        }
                    }
                } else {
                    errorState = Failure(UnauthorizedError(th.message(), th.code(), th))
                }
            } else if (th is SocketTimeoutException) {
                // This check comes before the IOException check because a socket timeout is itself
                // an IOException and would otherwise be reported as a NetworkError.
                errorState = Failure(TimeoutError(th))
            } else if (th is IOException) {
                errorState = Failure(NetworkError(th))
            } else if (th is CancellationException) {
                throw th
            } else {
                errorState = Failure(UnexpectedError(th))
            }
            return errorState
        }
    }
}
