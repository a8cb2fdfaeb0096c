package com.bellavia

import com.bellavia.data.network.model.verify.InitializeVerificationBody

/**
 * Starts a verification: the service sends a code for [email], with the phone number and
 * password when given, through the client's sign-up and verification service (TokenRequestHandler;
 * SubmitRequest case 0 calls it).
 */
class InitializeVerificationRequest(
    private val apiClient: AuthApiClient,
    private val email: String?,
    private val phoneNumber: String?,
    private val password: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiClient.signUpService.value.initializeVerification(InitializeVerificationBody(email, phoneNumber, password))
}
