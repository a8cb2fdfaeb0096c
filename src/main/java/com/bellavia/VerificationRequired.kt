package com.bellavia

/**
 * The server asks for a verification code (CAU0110, CAU0111, CAU0113): which verification, how
 * many codes were tried and may be tried, and where the code was sent (the phone's last four).
 */
data class VerificationRequired(
    val errorCode: ErrorCode,
    val attemptCount: Int,
    val maxAttempts: Int,
    val sentTo: String?
) : ErrorCause()
