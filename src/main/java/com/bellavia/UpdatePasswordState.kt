/*
 * Immutable form state for changing a password, where withPasswordError returns a copy whose error
 * message depends on the entered current password.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class UpdatePasswordState(
    val appContext: AppContext,
    val currentPassword: String,
    val progress: Boolean,
    val currentPasswordError: StringResourceHolder?,
    val passwordRequirementState: PasswordRequirementState
) :
    AchievementState {
    fun withPasswordError(
        error: Boolean
    ): UpdatePasswordState {
        return copy(
            currentPasswordError = if (error) {
                // An empty current password picks the empty-password message, and any other input
                // picks the incorrect-password message. Passing false clears the error to null.
                val stringResId = if (currentPassword.isEmpty()) {
                    R.string.signup_error_password_empty
                } else {
                    R.string.current_password_incorrect_error
                }
                StringResourceHolder(stringResId)
            } else {
                null
            }
        )
    }
}
