/*
 * Holds the password-verification screen state and derives a flag and a message from its error
 * view state.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.PasswordErrorState

data class VerifyPasswordState(
    val email: String,
    val phone: String,
    val password: String,
    val country: String,
    val passwordInput: String,
    val isResendCodeVisible: Boolean = true,
    val isLoading: Boolean,
    val navigateHomeOnLogin: Boolean,
    val launchedForGroupOrder: Boolean,
    val resultBundle: Bundle?,
    val clearWallet: Boolean,
    val fromAction: String,
    val viewState: PasswordErrorState,
    val profile: Profile?
) {
    /**
     * Both derived values are computed once per instance; withViewState recomputes them because
     * copy builds a new instance.
     */
    val isPasswordViewState: Boolean = viewState is PasswordViewState
    /**
     * Falls back to an empty-string holder when viewState is not a PasswordViewState.
     */
    val messageHolder: StringResourceHolder = (viewState as? PasswordViewState)
        ?.localizedMessage() ?: StringResourceHolder("")

    fun withViewState(viewState: PasswordErrorState) = copy(viewState = viewState)
}
