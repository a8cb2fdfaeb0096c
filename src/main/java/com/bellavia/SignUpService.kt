package com.bellavia

import com.bellavia.data.network.model.common.JwtResponse
import com.bellavia.data.network.model.common.SuccessResponse
import com.bellavia.data.network.model.signup.SignUpV2Body
import com.bellavia.data.network.model.verify.InitializeVerificationBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Retrofit interface of the account sign-up and verification service, which the network module creates on the services host
 * (NetworkClientDefinitions kind 23).
 * Its calls are declared as their callers need them (the path as the legacy AuthenticationService's
 * sign-up, for the second version of its body).
 */
interface SignUpService {
    /** Creates the account; the response carries the new session's token. */
    @POST("auth/v2/signup")
    suspend fun signUp(@Body body: SignUpV2Body): JwtResponse

    /** Sends a verification code to the customer's e-mail or phone (TokenRequestHandler). */
    @POST("auth/v1/verification/initialize")
    suspend fun initializeVerification(@Body body: InitializeVerificationBody)

    /**
     * Upgrades the current guest account to a full one (SignUpUseCase). The tree holds no path for
     * this call, so it carries no HTTP annotation: Retrofit rejects the call until one is given.
     */
    suspend fun upgradeAccount(@Body body: SignUpV2Body): SuccessResponse
}
