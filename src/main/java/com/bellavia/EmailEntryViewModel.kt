/*
 * Holds the entered email in one state holder, checks it against a pattern, and sends a request
 * with it through the repository. Afterwards it may replace this screen with a close-toolbar route
 * that carries the email. Every read and write goes through stateHolder, whose flow also drives
 * the two derived streams.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.BaseViewModel
import com.bellavia.AppError
import com.bellavia.StateHolder3
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged

class EmailEntryViewModel(
    private val authRepository: RequestSender
) : BaseViewModel() {

    val stateHolder: StateHolder3<DisclaimerState> = StateHolder3(DisclaimerState(null, "", false))
    private val state get() = stateHolder.stateFlow

    /**
     * distinctUntilChanged drops repeated values, so collectors only see a new value when the
     * mapped result changes.
     */
    val navigator = StateMapFlow(state, state, 13).distinctUntilChanged()

    val emailValid = StateMapFlow(state, state, 14).distinctUntilChanged().asLiveData()

    suspend fun sendLoginEmail() {
        // The updates with 0 before the request and 1 after it bracket the call, and the closing
        // update runs after every handled result, including UnknownError, which does nothing else.
        stateHolder.updateState(ZipCodeSecondary(0))
        val email = state.value.email
        when (val result = authRepository.sendRequest(email)) {
            is ApiSuccess<*> -> {
                closeToolbar()
            }

            is Failure -> {
                when (val error = result.error) {
                    is UnknownError -> {
                    }

                    is AppError -> when (error.errorCode) {
                        // These three error codes lead to the same navigation as a success; every
                        // other AppError code, and any other error type, goes to showGenericError
                        // instead.
                        ErrorCode.UNREGISTERED_EMAIL,
                        ErrorCode.UNABLE_TO_SEND_EMAIL,
                        ErrorCode.INVALID_CREDENTIALS -> {
                            closeToolbar()
                        }
                        else -> {
                            showGenericError(shouldShow = false)
                        }
                    }
                    else -> {
                        showGenericError(shouldShow = false)
                    }
                }
            }
        }
        stateHolder.updateState(ZipCodeSecondary(1))
    }

    /**
     * The email is valid only when it is non-blank and matches emailPattern. An empty email with
     * showError true returns false without storing the flag, so the field keeps its previous
     * validity. Every other call stores the result first.
     */
    fun validateEmail(showError: Boolean): Boolean {
        val email = state.value.email
        val isValid = !email.isBlank() && emailPattern.matcher(email).matches()
        if (state.value.email.length == 0 && showError) {
            return isValid
        }
        stateHolder.updateState(BooleanAction(isValid, 14))
        return isValid
    }

    fun closeToolbar() {
        // Popping before navigating makes the toolbar route replace this screen on the back stack
        // rather than stack above it.
        navController.popBackStack()
        navController.navigate(
            ToolbarRoute(
                toolbarType = ToolbarType.CLOSE,
                data = state.value.email
            ),
        )
    }
}
