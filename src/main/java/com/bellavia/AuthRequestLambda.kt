package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.SessionApi
import com.bellavia.data.network.model.customer.ChangePasswordBody
import com.bellavia.data.network.model.login.LoginV2PayloadBody
import com.bellavia.data.network.model.resetpassword.ResetPasswordV2Body
import com.bellavia.data.network.model.verify.FinalizeVerificationBody

/**
 * Sends one auth request through the repository's [SessionApi], chosen by [kind]:
 * 0 changes the password, 1 finalizes a verification, 2 logs in, anything else resets the password.
 */
class AuthRequestLambda(
    private val repository: AuthApiClient,
    private val firstArg: String,
    private val secondArg: String,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The service is read from the repository on every call, not captured at
                // construction. The cast throws ClassCastException if the value is not a
                // SessionApi.
                val service = repository.authApi.value as SessionApi
                return service.changePassword(ChangePasswordBody(firstArg, secondArg))
            }
            1 -> {
                val service = repository.authApi.value as SessionApi
                return service.finalizeVerification(FinalizeVerificationBody(firstArg, secondArg))
            }
            2 -> {
                val service = repository.authApi.value as SessionApi
                // Login always sends false as the third payload field.
                return service.loginV2(LoginV2PayloadBody(firstArg, secondArg, false))
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, including negative values.
                val service = repository.authApi.value as SessionApi
                return service.resetPasswordV2(ResetPasswordV2Body(firstArg, secondArg))
            }
        }
    }
}
