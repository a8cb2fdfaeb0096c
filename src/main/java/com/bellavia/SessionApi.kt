package com.bellavia

import com.bellavia.data.network.model.forgotpassword.ForgotPasswordBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Retrofit interface of the customer session service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them. The tree holds no paths for it, so each path is the sign-in service's (as the legacy
 * AuthenticationService has it) followed by what the call does.
 */
interface SessionApi {
    /** Sends the reset-password e-mail to the given address (ErrorHandlerLambda 12, RequestSender). */
    @POST("auth/v1/forgotpassword")
    suspend fun resetPassword(@Body body: ForgotPasswordBody)

    /** Ends the signed-in session on the server (LogoutUseCase). */
    @POST("auth/v1/logout")
    suspend fun logout()
}
