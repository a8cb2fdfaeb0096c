package com.bellavia

import com.bellavia.ordering.R

/**
 * PasswordChangeViewModel's state events: each one, sent on its EventChannel2, turns the current
 * UpdatePasswordState into the next (field errors for the current and the new password).
 */
sealed class PasswordChangeEvent : (UpdatePasswordState) -> UpdatePasswordState

object IncorrectCurrentPasswordError : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.withPasswordError(true)
}

object PasswordComplexityNotMetError : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.copy(
        passwordRequirementState = state.passwordRequirementState.withPasswordError(R.string.signup_error_password, true, false)
    )
}

object ReusedPasswordError : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.copy(
        passwordRequirementState = state.passwordRequirementState.withPasswordError(R.string.previously_used_password_error, true, false)
    )
}

/** A blank or valid current password: an error only when not valid. */
class ValidateCurrentPassword(val isValid: Boolean) : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.withPasswordError(!isValid)
}

/** A blank new password on a button press: the "required" error, requirements left as they stand. */
class ValidateNewPassword(val isValid: Boolean) : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.copy(
        passwordRequirementState = state.passwordRequirementState.withPasswordError(R.string.signup_error_password_empty, !isValid, true)
    )
}

/** A typed new password: unmet requirements show as errors, with the requirements message. */
class ValidateNewPasswordRequirements(val isValid: Boolean) : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = state.copy(
        passwordRequirementState = state.passwordRequirementState.withPasswordError(R.string.signup_error_password, !isValid, false)
    )
}

/**
 * A password typed into one of the two fields (PersonalUpdateBinding2's text callbacks): the new
 * password is checked against the requirements as typed, the current one is kept as it is.
 */
class PasswordTextChanged(val text: String, val isNewPassword: Boolean) : PasswordChangeEvent() {
    override fun invoke(state: UpdatePasswordState) = if (isNewPassword) {
        state.copy(passwordRequirementState = state.passwordRequirementState.withNewPassword(text))
    } else {
        state.copy(currentPassword = text)
    }
}
