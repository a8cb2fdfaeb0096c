/*
 * Holds one immutable snapshot of an email form: the typed email, an optional error message and a
 * progress flag. Equality and hashing cover exactly these three fields. The companion's copy
 * helper builds a new state, taking each value from its argument or from an existing state as a
 * bitmask decides.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.HashUtils

class DisclaimerState(
    val emailError: StringResourceHolder?,
    val email: String,
    val progress: Boolean,
) : AchievementState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisclaimerState) {
            return false
        }
        return progress == other.progress && email == other.email && emailError == other.emailError
    }

    override fun hashCode(): Int {
        // Built from the same three fields that equals compares; a null emailError adds 0.
        val result = HashUtils.combine(progress.hashCode() * 31, 31, email)
        val error = emailError
        return result + (error?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ForgotPasswordState(progress=" + progress + ", email=" + email + ", emailError=" + emailError + ")"
    }

    companion object {
        // Copies the state, replacing each value whose bit is set in mask with the one from state.
        @JvmStatic
        fun `copy$default`(
            state: DisclaimerState,
            progress: Boolean,
            email: String?,
            emailError: StringResourceHolder?,
            mask: Int
        ): DisclaimerState {
            var newProgress = progress
            var newEmail = email
            // Example: mask 5 sets bits 1 and 4, so progress and emailError come from state while
            // email comes from the argument.
            if ((mask and 1) != 0) {
                newProgress = state.progress
            }
            if ((mask and 2) != 0) {
                newEmail = state.email
            }
            val newEmailError = if ((mask and 4) != 0) state.emailError else emailError
            // Throws NullPointerException when bit 2 is clear and email is null.
            return DisclaimerState(newEmailError, newEmail!!, newProgress)
        }
    }
}
