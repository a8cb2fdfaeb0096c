/*
 * Runs one of three suspend session jobs on a SessionViewModel, chosen by kind. Kind 0 collects
 * repository events, kind 1 starts an automatic login, and any other kind checks the new password,
 * stores any error in stateFlow and, only when no requirements are missing, sends it with the
 * reset token and navigates to the confirmation screen on success.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ApiResult
import com.bellavia.data.network.model.common.SuccessResponse
import com.bellavia.UnexpectedError

class SignupPasswordCheckJob(
    @JvmField val viewModel: SessionViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val sessionViewModel = viewModel
                val flow = sessionViewModel.repository.observe(Unit)
                val handler = SessionEventHandler(null, sessionViewModel, 6)
                // collectLatest cancels the handler still running for an older value as soon as a
                // newer one arrives.
                flow.collectLatest(handler)
            }
            1 -> {
                viewModel.client.execute(LoginType.AUTOMATIC)
            }
            else -> {
                val sessionViewModel = viewModel
                val stateFlow = sessionViewModel.stateFlow
                var passwordRequirementState =
                    (stateFlow.value as ForgotPasswordSetNewPasswordState).passwordRequirementState
                val missingRequirements = passwordRequirementState.missingRequirements
                // An empty password with unmet requirements gets the empty-password message, any
                // other password with unmet requirements gets the general one; with none missing
                // the state is stored unchanged.
                if (!missingRequirements.isEmpty() && passwordRequirementState.newPassword.length == 0) {
                    passwordRequirementState = passwordRequirementState.withPasswordError(R.string.signup_error_password_empty, true, true)
                } else if (!missingRequirements.isEmpty()) {
                    passwordRequirementState = passwordRequirementState.withPasswordError(R.string.signup_error_password, true, false)
                }
                stateFlow.value = ForgotPasswordSetNewPasswordState(passwordRequirementState)
                // Re-reads the state just written; while any requirement is missing no request is
                // sent.
                if (!(stateFlow.value as ForgotPasswordSetNewPasswordState).passwordRequirementState.missingRequirements.isEmpty()) {
                    return
                }
                val updatePasswordWithToken = sessionViewModel.updatePasswordWithToken
                val token = sessionViewModel.token
                val newPassword = (stateFlow.value as ForgotPasswordSetNewPasswordState).passwordRequirementState.newPassword
                val either = updatePasswordWithToken.execute(Credentials(token, newPassword)) as ApiResult
                if (either is ApiSuccess<*>) {
                    val result = either.value as SuccessResponse
                    val navigator = sessionViewModel.navController
                    // walletCleared is true unless the response lists the WALLET_NOT_CLEARED code
                    // among its error messages.
                    val walletCleared = !result.errorMessages.contains(ErrorCode.WALLET_NOT_CLEARED.value)
                    navigator.navigate(ToUpdatePasswordConfirmationAction(ToolbarType.CLOSE, walletCleared))
                }
                // Loading is turned off only for known failures; an UnexpectedError leaves it on,
                // and success leaves it to navigation.
                if (either is Failure && either.error !is UnexpectedError) {
                    sessionViewModel.setLoading(false)
                }
            }
        }
    }
}
