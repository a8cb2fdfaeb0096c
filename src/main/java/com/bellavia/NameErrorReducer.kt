package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The name form's validation result (FormStateReducer's cases 4 and 5): kind 4 sets or clears the
 * first name's error, kind 5 the last name's. A failed blank name shows the empty-name message,
 * any other failure the special-characters message.
 */
class NameErrorReducer(
    val valid: Boolean,
    val kind: Int,
) : (ProfileFormState) -> ProfileFormState {
    override fun invoke(state: ProfileFormState): ProfileFormState = when (kind) {
        4 -> {
            val s = state
            val firstName = s.profile?.firstName
            s.copy(
                firstNameError = if (!valid) {
                    StringResourceHolder(
                        if (firstName != null && !firstName.isBlank()) {
                            R.string.error_name_special_characters
                        } else {
                            R.string.error_first_name_empty
                        }
                    )
                } else {
                    null
                }
            )
        }
        else -> {
            val s = state
            val lastName = s.profile?.lastName
            s.copy(
                lastNameError = if (!valid) {
                    // Same rule as the first name: null or blank gives the empty message,
                    // otherwise special characters.
                    StringResourceHolder(
                        if (lastName != null && !lastName.isBlank()) {
                            R.string.error_name_special_characters
                        } else {
                            R.string.error_last_name_empty
                        }
                    )
                } else {
                    null
                }
            )
        }
    }
}
