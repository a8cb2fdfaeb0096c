/*
 * Builds an updated copy of a form or settings state from a single validity flag, with kind
 * choosing which state class is expected and which field changes. Flags are set to valid directly,
 * while error and check fields are shown when valid is false.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

// DESCRIPTION: Applies one of several state updates, selected by `kind`, using the `valid` flag.
class FormStateReducer(
    val valid: Boolean,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * A state of the wrong class for its kind makes the cast throw ClassCastException, and any
     * kind other than 0 through 8 falls to the toggle case.
     */
    override fun invoke(state: Any?): Any? = when (kind) {
        0 -> (state as AccountSettingsState).copy(isEnabled = valid)
        1 -> {
            val s = state as NotificationSettingsState
            s.copy(channels = s.channels.withEnabled(valid))
        }
        2 -> (state as NotificationSettingsState).copy(isEnabled = valid)
        3 -> {
            val s = state as EmailFormState
            val email = s.email
            s.copy(
                emailError = if (!valid) {
                    StringResourceHolder(
                        when {
                            email.length == 0 -> R.string.error_email_empty
                            email.contains('+') -> R.string.error_email_invalid_contains_plus_character
                            else -> R.string.error_email_invalid
                        }
                    )
                } else {
                    null
                }
            )
        }
        // The name form's errors (cases 4 and 5) are set by NameErrorReducer.
        4, 5 -> NameErrorReducer(valid, kind).invoke(state as ProfileFormState)
        6 -> {
            val s = state as PasswordFormState
            val show = !valid
            s.copy(
                passwordChecks = s.passwordChecks.withCheck(R.string.signup_error_password_empty, show, true)
            )
        }
        7 -> {
            val s = state as PasswordFormState
            val show = !valid
            s.copy(
                passwordChecks = s.passwordChecks.withCheck(R.string.signup_error_password, show, false)
            )
        }
        8 -> (state as PasswordFormState).withErrorShown(!valid)
        else -> (state as ToggleState).copy(isChecked = valid)
    }
}
