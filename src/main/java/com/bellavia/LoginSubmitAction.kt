/*
 * Runs one login attempt through the view model VM and reports the outcome in vm.uiState. It first
 * marks the state as logging in, records the email and password, then sends a LoginRequest through
 * errorHolder.handle. On success it waits for the router, flags success and loads the profile.
 * Error results lead to one of these: field errors for invalid credentials, a lockout dialog, a
 * navigation dispatch for verification, or a token request before navigating. Every write uses
 * copy on the latest uiState.value, so each step builds on the one before it.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.AppError as DeliveryUnavailableError

/**
 * run suspends, so it must be called from a coroutine; email and newPassword are used for both the
 * login and the verification requests.
 */
class LoginSubmitAction(private val outerViewModel: VM, private val email: String, private val newPassword: String) {


    suspend fun run() {
        val vm = outerViewModel
        val uiState = vm.uiState

        // Sets isLoggingIn and stores the typed email before the request starts.
        uiState.value = uiState.value.copy(isLoggingIn = true, email = email)
        // The state is read again after the first write so that the password change keeps
        // isLoggingIn and email.
        val current = uiState.value
        uiState.value = current.copy(passwordRequirementState = current.passwordRequirementState.withPassword(newPassword))
        uiState.value = uiState.value.withShowEmailError(true)
        val loginRel = vm.loginService
        val loginRequest = LoginRequest(email, newPassword)
        val loginCall = loginRel.invoke(loginRequest)

        // Only ApiSuccess and ApiError are handled; any other result falls through and leaves
        // uiState as the steps above left it.
        val loginResult = vm.errorHolder.handle(loginCall, vm.navController)
        if (loginResult is ApiSuccess<*>) {
            val isValid = loginResult.value as Boolean
            val routerRel = vm.router
            // isLoginSuccess is set only after awaitIdle returns.
            routerRel.awaitIdle()
            uiState.value = uiState.value.copy(isLoginSuccess = true)
            uiState.value = uiState.value.withShowEmailError(false)
            vm.collectProfile()
        } else if (loginResult is ApiError) {
            val error = loginResult.error
            // An UnknownError returns before any flag is reset, so uiState keeps the values set
            // when the request started.
            if (error is UnknownError) {
                return
            }
            uiState.value = uiState.value.copy(isLoginSuccess = false)
            uiState.value = uiState.value.withShowEmailError(false)
            // Invalid credentials mark both the email field and the password requirement state
            // with error strings, then return without calling setLoggingIn.
            if (error is DeliveryUnavailableError && error.errorCode == ErrorReason.INVALID_CREDENTIALS) {
                uiState.value = uiState.value.withEmailError(R.string.login_error_email, true)
                val errorState = uiState.value
                uiState.value = errorState.copy(passwordRequirementState = errorState.passwordRequirementState.withError(R.string.signup_error_password, true, false))
                return
            } else {
                if (Analytics.isAccountLockedOut(error)) {
                    vm.dialogs.show(DialogState(title = StringResourceHolder(R.string.verify_temporarily_locked), message = StringResourceHolder(R.string.verify_temporarily_locked_body), positiveButton = StringResourceHolder(R.string.okay)))
                    return
                } else if (error is VerificationRequired && error.reason == ErrorReason.UPDATE_VERIFICATION_REQUIRED) {
                    val updateState = uiState.value
                    val message = error.message
                    var mesg: String = ""
                    // A null message leaves mesg at its initial value.
                    message?.let { mesg = it; mesg }
                    uiState.value = updateState.copy(countryEmailError = mesg)
                    ActionDispatcher.dispatch(vm, NavigationLambda2(vm,1))
                    return
                } else {
                    if (error is VerificationRequired && error.reason == ErrorReason.ACCOUNT_VERIFICATION_REQUIRED) {
                        // The flag is turned back on while the token request runs; only a
                        // non-Unknown ApiError resets it.
                        uiState.value = uiState.value.withShowEmailError(true)
                        val loginReq2 = vm.tokenRequestHandler
                        val verifyTokenRequest = loginReq2.requestWithOptionalArgs(email, password = newPassword)
                        val verifyResult = vm.errorHolder.handle(verifyTokenRequest, vm.navController)
                        if (verifyResult is ApiError) {
                            val error2 = verifyResult.error
                            if (error2 is UnknownError) {
                                return
                            }
                            uiState.value = uiState.value.withShowEmailError(false)
                            // isLoggingIn is cleared only when the max-tries check passes; other
                            // token errors return with it unchanged.
                            if (Analytics.isVerificationMaxTries(error2)) {
                                vm.setLoggingIn(false)
                            }
                            return
                        } else if (verifyResult is ApiSuccess<*>) {
                            val verifiedState = uiState.value
                            // The message comes from the first login error, not from verifyResult.
                            val message2 = error.message
                            var mesg2 : String = ""
                            message2?.let { mesg2 = it; mesg2 }
                            uiState.value = verifiedState.copy(countryEmailError = mesg2)
                            val vm2 = vm
                            val nd = NavigationLambda2(vm,2)
                            ActionDispatcher.dispatch(vm2, nd)
                            return
                        }
                    } else {
                        // Any other login error only clears isLoggingIn; the field errors stay
                        // unset.
                        vm.setLoggingIn(false)
                    }
                }
            }
        }


    }


}
