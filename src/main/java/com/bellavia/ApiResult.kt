package com.bellavia

/**
 * The outcome of a call: ApiSuccess with its data, or Failure with its cause.
 */
sealed class ApiResult<out T> : BaseResource() {
    /** ApiSuccess, under the name the decompiled use cases test it by (Result.Success, Resource.Success). */
    sealed class Success<out T> : ApiResult<T>() {
        abstract val data: T
    }

    /** Failure, under the name the decompiled use cases test it by (Result.Failure). */
    sealed class Failure : ApiResult<Nothing>() {
        abstract val error: ErrorCause
    }
}
