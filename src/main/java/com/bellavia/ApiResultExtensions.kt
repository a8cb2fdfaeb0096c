package com.bellavia

/**
 * Reading an ApiResult where it is used: the data of a success, or for a failure null, the given
 * default, or (unwrap) an ApiResultException carrying the error.
 */

/** Thrown by unwrap for a failed result; error is the failure's cause. */
class ApiResultException(val error: ErrorCause) : Exception(error.toString())

fun <T> ApiResult<T>.unwrap(): T = when (this) {
    is ApiSuccess -> data
    is Failure -> throw ApiResultException(error)
}

/** On success the result of [next] for the data; a failure passes through unchanged. */
inline fun <T, R> ApiResult<T>.then(next: (T) -> ApiResult<R>): ApiResult<R> = when (this) {
    is ApiSuccess -> next(data)
    is Failure -> this
}

fun <T> ApiResult<T>.getOrNull(): T? = (this as? ApiSuccess<T>)?.data

fun <T> ApiResult<T>.dataOrNull(): T? = getOrNull()

fun <T> ApiResult<T>.getOrDefault(defaultValue: T): T = if (this is ApiSuccess) data else defaultValue

fun <T> ApiResult<T>.valueOr(defaultValue: T): T = getOrDefault(defaultValue)

fun <T> ApiResult<T>.valueOrDefault(defaultValue: T): T = getOrDefault(defaultValue)
