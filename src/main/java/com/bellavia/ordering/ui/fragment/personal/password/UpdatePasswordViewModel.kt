/*
 * Holds the change-password form as one StateHolder of PasswordFormState, and five error streams
 * are derived from it. Each stream re-emits only when its own field changes. Losing focus on a
 * field and submitting both run the two validators, which write errors back into that state
 * through FormStateUpdater. A submit that passes both validators sends a navigation event and
 * submitEvent, then launches SubmitPasswordBlock. Failure reasons come back through
 * handleUpdateEvent, which marks a field invalid or falls back to a generic error.
 * PasswordCollectorBlock is launched in viewModelScope when the model is created.
 */
package com.bellavia.ordering.ui.fragment.personal.password

import android.view.View
import com.bellavia.ChangePasswordUseCase
import com.bellavia.EventChannel
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.FormStateUpdater
import com.bellavia.GetProfileUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.MenuUnavailableReason
import com.bellavia.NewPasswordState
import com.bellavia.PasswordCollectorBlock
import com.bellavia.PasswordFieldAccessors
import com.bellavia.PasswordFormState
import com.bellavia.StateHolder
import com.bellavia.SubmitPasswordBlock
import androidx.lifecycle.map as mapState
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class UpdatePasswordViewModel(
    val changePasswordUseCase: ChangePasswordUseCase,
    val profileUseCase: GetProfileUseCase,
    val analyticsManager: AnalyticsManager,
) : BaseViewModel(), FocusChangeListener {

    /**
     * Starts with an empty current password, no errors and a default NewPasswordState, and every
     * other stream here is derived from this holder.
     */
    val formState = StateHolder(PasswordFormState("", false, null, null, NewPasswordState()))

    /**
     * distinctUntilChanged keeps observers of this error from being notified again when an
     * unrelated form field changes, and the streams below follow the same pattern.
     */
    val currentPasswordError =
        formState.mapState { it.currentPasswordError }.toDerivedState()

    val newPasswordError =
        formState.mapState { it.newPasswordError }.toDerivedState()

    val confirmPasswordError =
        formState.mapState { it.confirmPasswordError }.toDerivedState()

    val passwordMismatchError =
        formState.mapState { it.passwordMismatchError }.toDerivedState()

    val passwordStrengthError =
        formState.mapState { it.passwordStrengthError }.toDerivedState()

    /**
     * dialogEvent is sent only when the update rejects the current password as not matching, and
     * submitEvent is sent once for each submit that passes validation.
     */
    val dialogEvent = EventChannel<Unit>()
    val submitEvent = EventChannel<Unit>()

    init {
        viewModelScope.launch(block = PasswordCollectorBlock(this, null))
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only losing focus triggers validation, and view ids other than the two below fall
        // through with no effect.
        if (hasFocus) return
        when (view.id) {
            // show is true here, so on blur the current password is always reported as valid.
            R.id.edit_current_password -> validateCurrentPassword(true)
            R.id.edit_new_password -> validateNewPassword(true)
        }
    }

    /**
     * Returns whether the value passes, and with show false an empty current password fails: ""
     * passes false and 22 to setFormError.
     */
    fun validateCurrentPassword(show: Boolean): Boolean {
        // Leaving the field clears its error; only a submit requires a value
        val isValid = when {
            show -> true
            else -> formState.value.currentPassword.isNotEmpty()
        }
        FormStateUpdater.setFormError(isValid, 22, formState)
        return isValid
    }

    fun validateNewPassword(show: Boolean): Boolean {
        // Validity comes only from the precomputed validationErrors list and not from the text, so
        // empty text with no listed errors counts as valid.
        val isValid = formState.value.newPassword.validationErrors.isEmpty()
        // Blur (show true) on an empty field skips the update entirely, and blur on "abc" uses 24;
        // submit (show false) on an empty field uses 23, and on non-empty text it uses 24.
        if (!show || formState.value.newPassword.text.isNotEmpty()) {
            if (formState.value.newPassword.text.isEmpty()) {
                FormStateUpdater.setFormError(isValid, 23, formState)
            } else {
                FormStateUpdater.setFormError(isValid, 24, formState)
            }
        }
        return isValid
    }

    fun submitPasswordUpdate() {
        // Both results are collected into a list before the check, so both validators always run
        // and both fields get their errors, unlike a short-circuiting && chain.
        val validations = listOf(
            validateCurrentPassword(false),
            validateNewPassword(false)
        )
        if (validations.any { !it }) return

        // The navigation and submit events are both sent before the request coroutine is launched.
        navigationEvents.send(true)
        submitEvent.send(Unit)
        viewModelScope.launch(block = SubmitPasswordBlock(this, null))
    }

    companion object {
        @JvmStatic
        fun handleUpdateEvent(
            model: UpdatePasswordViewModel,
            reason: MenuUnavailableReason
        ) {
            // CURRENT_PASSWORD_DOES_NOT_MATCH is the only reason that also sends dialogEvent. The
            // three new-password reasons all mark the new password invalid, and any other reason
            // shows the generic error.
            when (reason) {
                MenuUnavailableReason.CURRENT_PASSWORD_DOES_NOT_MATCH -> {
                    model.formState.dispatch(PasswordFieldAccessors.currentPasswordInvalid)
                    model.dialogEvent.send(Unit)
                }
                MenuUnavailableReason.PASSWORD_MUST_CONTAIN_DIFFERENT_CHARACTERS -> {
                    model.formState.dispatch(PasswordFieldAccessors.newPasswordInvalid)
                }
                MenuUnavailableReason.PASSWORD_DOES_NOT_MEET_REQUIREMENTS,
                MenuUnavailableReason.PASSWORD_MISMATCH -> {
                    model.formState.dispatch(PasswordFieldAccessors.newPasswordInvalid)
                }
                else -> model.showGenericError(false)
            }
        }
    }
}
