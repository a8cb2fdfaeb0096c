package com.bellavia

/**
 * What a failed sign-up or sign-in reports, read from the error's code: the sign-up view model
 * picks its dialog or its next step by these.
 */
object ErrorChecks {
    /** The account exists and asks for verification: the form signs in with the same credentials. */
    fun isExistingAccount(error: ErrorCause): Boolean =
        error is VerificationRequired &&
            (error.errorCode == ErrorCode.ACCOUNT_VERIFICATION_REQUIRED || error.errorCode == ErrorCode.UPDATE_VERIFICATION_REQUIRED)

    fun isAccountLocked(error: ErrorCause): Boolean = codeOf(error) == ErrorCode.ACCOUNT_LOCKED_OUT

    fun isPhoneInUse(error: ErrorCause): Boolean = codeOf(error) == ErrorCode.PHONE_NUMBER_ALREADY_IN_USE

    fun isUnderAge(error: ErrorCause): Boolean = codeOf(error) == ErrorCode.INVALID_BIRTHDAY

    fun isGenericError(error: ErrorCause): Boolean = error is GenericError || codeOf(error) == ErrorCode.GENERIC_ERROR

    private fun codeOf(error: ErrorCause): ErrorCode? = (error as? AppError)?.errorCode
}
