package com.bellavia

import retrofit2.HttpException

/**
 * A call that the server answered with an HTTP error code other than 401 and 409: the server's
 * error body (or the status message), the code, the exception and the response headers.
 */
data class HttpError(
    val message: String,
    val code: Int,
    val error: HttpException,
    val headers: Map<String, String>,
) : ErrorCause()
