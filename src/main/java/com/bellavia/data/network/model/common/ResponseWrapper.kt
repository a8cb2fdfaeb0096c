/*
 * Wraps a call's outcome as either Success, holding non-null data, or Error, holding a DataError.
 */
package com.bellavia.data.network.model.common

sealed class ResponseWrapper<out T> {
    data class Success<T: Any>(val data: T) : ResponseWrapper<T>()
    data class Error<T, U>(val error: DataError<T, U>) : ResponseWrapper<Nothing>()
}
