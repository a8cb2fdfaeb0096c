/*
 * Drives the forgot-password form: it validates the typed email, enables submission and sends the
 * reset request. State lives in one holder that starts with an empty, invalid email, and the error
 * and submit-enabled flags are derived from it. onSubmit marks loading, reads the stored email and
 * calls the use case. It then either navigates to the confirmation screen or shows a generic
 * error, and clears loading.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.AppError as ErrorResult
import com.bellavia.ForgotPasswordState
import com.bellavia.ForgotPasswordStateSelectors
import com.bellavia.ForgotPasswordUseCase
import com.bellavia.CancellationError as IgnoredError
import com.bellavia.NavigateToConfirmation
import com.bellavia.Failure
import com.bellavia.ApiSuccess
import com.bellavia.StateHolder
import com.bellavia.StateUpdates
import androidx.lifecycle.distinctUntilChanged as asState
import androidx.lifecycle.map as derive
import com.bellavia.isEmailValid
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewModel

class ForgotPasswordViewModel(private val forgotPasswordUseCase: ForgotPasswordUseCase) :
    BaseViewModel() {

    private val uiState = StateHolder(
        ForgotPasswordState(
            serverError = null,
            email = "",
            isEmailValid = false
        )
    )

    val emailError = uiState.derive(ForgotPasswordStateSelectors.emailError).asState()
    val isSubmitEnabled = uiState.derive(ForgotPasswordStateSelectors.isSubmitEnabled).asState()

    /**
     * A cancellation failure neither navigates nor shows an error. Once the request returns, the
     * loading flag is cleared whatever the outcome.
     */
    suspend fun onSubmit() {
        uiState.update(ForgotPasswordStateSelectors.setLoading)

        val email = uiState.requireValue().email

        val result = forgotPasswordUseCase.requestReset(email)
        if (result is ApiSuccess<*>) {
            navigateToConfirmation()
        }
        if (result is Failure) {
            val cause = result.error
            if (cause !is IgnoredError) {
                if (cause is ErrorResult) {
                    // these error codes still lead to the confirmation screen
                    when (cause.errorCode.ordinal) {
                        6, 33, 34 -> navigateToConfirmation()
                        else -> showGenericError(false)
                    }
                } else showGenericError(false)
            }
        }

        uiState.update(ForgotPasswordStateSelectors.clearLoading)
    }

    /**
     * Returns whether the stored email is valid. With checkIfNullString true and an empty email,
     * the flag in state is not written: "" returns false and leaves the state as it was.
     */
    fun validateEmail(checkIfNullString: Boolean): Boolean {
        val email = uiState.requireValue().email
        val isEmailValid = email.isEmailValid()
        if (email.length != 0 || !checkIfNullString) StateUpdates.setFlag(isEmailValid, 20, uiState)
        return isEmailValid
    }

    /**
     * Pops the form before navigating, so the confirmation screen takes its place in the back
     * stack. The email passed along is read from state at this moment.
     */
    private fun navigateToConfirmation() {
        getNavController().navigateUp()
        getNavController().navigate(
            NavigateToConfirmation(
                uiState.requireValue().email,
                ToolbarType.CLOSE
            )
        )
    }

}
