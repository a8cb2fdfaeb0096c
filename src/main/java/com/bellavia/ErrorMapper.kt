package com.bellavia

import com.squareup.moshi.Types

/**
 * Turns a failed call's error into the app's error: an HttpError's body is read as the server's
 * error (ApiResponseError: errorCode, errorDescription) or else as its validation errors, and their code (or, when the body names none or one mapErrorCode doesn't know, the HTTP status) is mapped by
 * mapErrorCode. An unknown code, or any other kind of error, is returned as it is.
 */
object ErrorMapper {
    @JvmStatic
    fun toDomainError(error: ErrorCause): ErrorCause {
        if (error !is HttpError) return error
        val apiError = runCatching { createMoshi().adapter(com.bellavia.core.common.model.ApiResponseError::class.java).fromJson(error.message) }.getOrNull()
            ?: runCatching { parseValidationErrors(error.message) }.getOrNull()
            // or a list of them (the unavailable-items codes, whose body mapErrorCode reads as that list): its first
            ?: runCatching { createMoshi().adapter<List<com.bellavia.core.common.model.ApiResponseError>>(Types.newParameterizedType(
                List::class.java, com.bellavia.core.common.model.ApiResponseError::class.java)).fromJson(error.message)?.firstOrNull() }.getOrNull()
        return apiError?.let { mapErrorCode(it.code, it, error.message, error.headers) }
            ?: mapErrorCode(error.code.toString(), apiError, error.message, error.headers) ?: error
    }
}
