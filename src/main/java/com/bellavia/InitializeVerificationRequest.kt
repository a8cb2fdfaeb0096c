package com.bellavia

import com.bellavia.data.network.model.verify.InitializeVerificationBody

/**
 * Starts a verification: the sign-in service sends a code for [email], with the phone number and
 * password when given (TokenRequestHandler).
 */
class InitializeVerificationRequest(
    private val apiClient: AuthApiClient,
    private val email: String?,
    private val phoneNumber: String?,
    private val password: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiClient.authApi.value.initializeVerification(InitializeVerificationBody(email, phoneNumber, password))
}
