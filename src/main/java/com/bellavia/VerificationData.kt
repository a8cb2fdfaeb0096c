/*
 * Groups an optional email, phone number and password; any may be null.
 */
package com.bellavia

data class VerificationData(
    val email: String?,
    val phoneNumber: String?,
    val password: String?
)
