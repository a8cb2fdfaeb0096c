package com.bellavia

/**
 * The successful result of a call, holding its data; Failure is the other outcome.
 */
data class ApiSuccess<T>(
    val data: T,
) : ApiResult<T>()
