package com.bellavia.ordering.ui.feature.login

import com.bellavia.ordering.model.auth.LoginCredentials
import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Interface class used for communication between LoginFragment and LoginViewModel.
 * LoginFragment can implement [LoginView] and LoginViewModel has a reference of type
 * [LoginView], so LoginViewModel can communicate with LoginFragment through it.
 */
interface LoginView : Contract.View {
    /**
     * Called with true when a request starts and false when it ends or fails.
     */
    fun showLoadingIndicator(toShow: Boolean)
    /**
     * Receives the credentials that were sent, so the caller can save them.
     */
    fun showSuccess(loginCredentials: LoginCredentials)
    /**
     * Used for client errors such as wrong email or password, in place of the server's errors.
     */
    fun showLoginFailure()
}
