/*
 * Carries an authorization failure's message and numeric code as an error cause.
 */
package com.bellavia

data class AuthorizationError(
    val message: String,
    val code: Int
) : ErrorCause()
