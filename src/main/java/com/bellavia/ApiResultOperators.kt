package com.bellavia

/**
 * Chaining ApiResult steps where they are used: a success's data goes on to the next step, a
 * failure passes through unchanged. Inline, so the steps may call suspend functions.
 */

fun <T> T.toSuccess(): ApiResult<T> = ApiSuccess(this)

inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiSuccess -> ApiSuccess(transform(data))
    is Failure -> this
}

inline fun <T, R> ApiResult<T>.flatMap(transform: (T) -> ApiResult<R>): ApiResult<R> = when (this) {
    is ApiSuccess -> transform(data)
    is Failure -> this
}

/** A success whose data does not meet [predicate] becomes a validation failure. */
inline fun <T> ApiResult<T>.filter(predicate: T.() -> Boolean): ApiResult<T> = when (this) {
    is ApiSuccess -> if (data.predicate()) this else Failure(ValidationErrorBody("Predicate not met for filter.", -1))
    is Failure -> this
}

inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit): ApiResult<T> {
    if (this is ApiSuccess) action(data)
    return this
}

inline fun <T> ApiResult<T>.recover(transform: (ErrorCause) -> ApiResult<T>): ApiResult<T> = when (this) {
    is ApiSuccess -> this
    is Failure -> transform(error)
}

/** All successes give the list of their data, in order; the first failure fails the whole. */
fun <T> List<ApiResult<T>>.combineResults(): ApiResult<List<T>> {
    val values = ArrayList<T>(size)
    for (result in this) {
        when (result) {
            is ApiSuccess -> values.add(result.data)
            is Failure -> return result
        }
    }
    return ApiSuccess(values)
}
