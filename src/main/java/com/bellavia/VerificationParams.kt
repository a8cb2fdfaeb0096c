package com.bellavia

/**
 * What VerifyAndContinueUseCase takes: the email and the verification code sent to it, the
 * password, and what it hands on to the sign-in (SessionCredentials' flags and birthday).
 */
data class VerificationParams(
    val identifier: String,
    val code: String,
    val secondaryIdentifier: String,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val fourthFlag: Boolean,
    val fifthFlag: Boolean,
    val extraValue: String?,
)
