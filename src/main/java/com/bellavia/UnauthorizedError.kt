package com.bellavia

import retrofit2.HttpException

/** A call that the server answered with 401: the session's token is missing or no longer valid. */
data class UnauthorizedError(
    val message: String,
    val code: Int,
    val error: HttpException,
) : ErrorCause()
