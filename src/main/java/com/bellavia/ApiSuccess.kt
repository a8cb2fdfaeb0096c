package com.bellavia

/**
 * The successful result of a call, holding its data; Failure is the other outcome.
 */
data class ApiSuccess<T>(
    override val data: T,
) : ApiResult.Success<T>() {
    /** The data, under the name the view models read it by. */
    val value: T get() = data
}
