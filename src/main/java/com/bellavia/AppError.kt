/*
 * Describes a failure as an ErrorCause: code, message, optional payload and identifiers.
 */
package com.bellavia

data class AppError(
    val errorCode: ErrorCode,
    val message: String,
    val data: String? = null,
    val copCode: String = "",
    val correlationId: String = ""
) : ErrorCause()
