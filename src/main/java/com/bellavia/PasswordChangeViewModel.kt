/*
 * Drives a change-password screen whose whole state lives in one EventChannel2 holding an
 * UpdatePasswordState. Each exposed flow or LiveData is a distinct-until-changed projection of
 * that state for the view to bind. Focus loss and the submit action validate the current and new
 * password by sending validation messages into the channel, and submission goes ahead only when
 * both pass. handleError turns error codes into state messages, while onPasswordSuccess and
 * onPasswordUpdateReset carry one-off events to the screen.
 */
package com.bellavia

import com.bellavia.CardRepository

import android.view.View
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asLiveData
import com.bellavia.EventChannel
import com.bellavia.ErrorCode
import com.bellavia.ScreenLoadEvent
import com.bellavia.ChangePasswordUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PasswordChangeViewModel(
    appContext: AppContext,
    val analytics: CardRepository,
    private val navigator: Navigator,
    val resources: AnalyticsTracker4,
    val updatePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel(), FocusChangedListener {
    /**
     * Single source of truth for the screen; each projection below re-emits only when its own
     * slice changes, so unrelated updates don't refresh every view.
     */
    val updateStateEventChannel =
        EventChannel2(UpdatePasswordState(appContext, "", false, null, PasswordRequirementState()))

    /**
     * Left as a Flow, unlike the LiveData fields below, so the collector chooses the lifecycle it
     * is collected in.
     */
    val uiState =
        updateStateEventChannel.state.map { it.progress }
            .distinctUntilChanged()

    val currentPasswordError =
        updateStateEventChannel.state.map { it.currentPasswordError }
            .distinctUntilChanged()
            .asLiveData()

    val newPasswordError =
        updateStateEventChannel.state.map { it.passwordRequirementState.newPasswordError }
            .distinctUntilChanged()
            .asLiveData()

    // The footer's country: the screen's binding hands this value to the footer's setSelectedCountry.
    val confirmPasswordError =
        updateStateEventChannel.state.map { it.appContext.baseCountry }
            .distinctUntilChanged()
            .asLiveData()

    val passwordRequirements =
        updateStateEventChannel.state.map { it.passwordRequirementState }
            .distinctUntilChanged()
            .asLiveData()

    val onPasswordSuccess = EventChannel<Unit>()

    // Fired when the current password is reported as incorrect
    val onPasswordUpdateReset = EventChannel<Unit>()

    /**
     * Screen-load analytics runs in its own coroutine, so construction does not wait on it.
     */
    init {
        emitStream {
            resources.onScreenLoad(LibraryAnalyticsConstant.ENTER_CURRENT_PASSWORD) { ScreenLoadEvent(screenType = it) }
        }
        // Keeps the state's app context current (PasswordChangeLambda 0).
        viewModelScope.launch { PasswordChangeLambda(this@PasswordChangeViewModel, 0).invoke(this) }
    }

    fun handleError(error: ErrorCode) {
        // Only the four listed codes get field-level state; every other code goes to
        // showGenericError(false).
        when (error) {
            ErrorCode.INCORRECT_CURRENT_PASSWORD -> {
                updateStateEventChannel.send(IncorrectCurrentPasswordError)
                onPasswordUpdateReset.value = Unit
            }

            ErrorCode.PASSWORD_COMPLEXITY_NOT_MATCHED -> {
                updateStateEventChannel.send(PasswordComplexityNotMetError)
            }

            // Both reuse cases are reported with the same error
            ErrorCode.SAME_AS_CURRENT_PASSWORD,
            ErrorCode.PREVIOUSLY_USED_PASSWORD,
            -> {
                updateStateEventChannel.send(ReusedPasswordError)
            }

            else -> showGenericError(false)
        }
    }

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // Only losing focus on one of the two password fields validates, passing true; gaining
        // focus, or any other view, does nothing.
        when {
            !hasFocus && view.id == R.id.edit_current_password -> validateCurrentPassword(true)
            !hasFocus && view.id == R.id.edit_new_password -> validateNewPassword(true)
            else -> return
        }
    }

    fun validateCurrentPassword(isFocusChanged: Boolean): Boolean {
        // On focus loss the current password always counts as valid, so a blank field is flagged
        // only from submitPasswordChange; e.g. an empty field gives true on blur but false on
        // submit.
        val isValid = isFocusChanged || updateStateEventChannel.state.value.currentPassword.isNotEmpty()
        updateStateEventChannel.send(ValidateCurrentPassword(isValid))
        return isValid
    }

    // passwords should be validated for strength on focus lost but should error if left blank on a button press
    fun validateNewPassword(isFocusChanged: Boolean): Boolean {
        // Validity rests only on the requirement list being empty; whether the field is blank
        // decides which message, if any, is sent.
        val isValid = updateStateEventChannel.state.value.passwordRequirementState.missingRequirements.isEmpty()
        // A blank field on blur sends nothing, so leaving an empty field shows no error yet.
        if (isFocusChanged && updateStateEventChannel.state.value.passwordRequirementState.newPassword.isEmpty()) {
            return isValid
        }
        // A blank field on submit sends ValidateNewPassword; a non-blank field sends
        // ValidateNewPasswordRequirements, whether reached by blur or by submit.
        return if (updateStateEventChannel.state.value.passwordRequirementState.newPassword.isEmpty()) {
            updateStateEventChannel.send(ValidateNewPassword(isValid))
            isValid
        } else {
            updateStateEventChannel.send(ValidateNewPasswordRequirements(isValid))
            isValid
        }
    }

    fun submitPasswordChange() {
        // listOf runs both validators before all checks them, so both fields get their error state
        // on one press even when the first fails; && would skip the second.
        if (!listOf(validateCurrentPassword(false), validateNewPassword(false)).all { it }) return
        setLoading(true)
        // The update itself (PasswordChangeLambda 1) reports the success once the call succeeds.
        viewModelScope.launch { PasswordChangeLambda(this@PasswordChangeViewModel, 1).invoke(this) }
    }

    /** Shows or hides the screen's progress (the state's progress flag). */
    fun setLoading(isLoading: Boolean) {
        // copy changes only the progress flag, and uiState re-emits only when that flag actually
        // flips.
        updateStateEventChannel.update { it.copy(progress = isLoading) }
    }

    /** Runs [block] (the analytics reports) on the view model's scope. */
    private fun emitStream(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}
