package com.bellavia

import com.bellavia.SessionApi
import com.bellavia.data.network.model.forgotpassword.ForgotPasswordBody

/**
 * Sends the reset-password e-mail to [email] through the client's sign-in service
 * (ErrorHandlerLambda case 12 calls it).
 */
class ResetPasswordRequest(
    private val apiClient: AuthApiClient,
    private val email: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        ((apiClient.authApi as Lazy<*>).value as SessionApi)
            .resetPassword(ForgotPasswordBody(email))
}
