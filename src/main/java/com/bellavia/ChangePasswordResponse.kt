/*
 * Outcome of a password change: a success flag, plus error messages whose entries may be null.
 */
package com.bellavia

data class ChangePasswordResponse(
    val isSuccess: Boolean,
    val errorMessages: List<String?>,
)
