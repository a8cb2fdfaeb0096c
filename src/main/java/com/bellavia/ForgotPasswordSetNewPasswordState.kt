/*
 * Holds only the password requirement state for setting a new password.
 */
package com.bellavia

data class ForgotPasswordSetNewPasswordState(
    val passwordRequirementState: PasswordRequirementState
)
