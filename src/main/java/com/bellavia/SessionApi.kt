package com.bellavia

import com.bellavia.data.network.model.common.JwtResponse
import com.bellavia.data.network.model.common.VerificationJwtResponse
import com.bellavia.data.network.model.customer.ChangePasswordBody
import com.bellavia.data.network.model.forgotpassword.ForgotPasswordBody
import com.bellavia.data.network.model.login.LoginV2PayloadBody
import com.bellavia.data.network.model.resetpassword.ResetPasswordV2Body
import com.bellavia.data.network.model.verify.FinalizeVerificationBody
import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.common.SuccessResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The Retrofit interface of the customer session service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them. The tree holds no paths for it, so each path is the sign-in service's (as the legacy
 * AuthenticationService has it) followed by what the call does; the password change is the legacy
 * CustomerService's path.
 */
interface SessionApi {
    /** Sends the reset-password e-mail to the given address (ErrorHandlerLambda 12, RequestSender). */
    @POST("auth/v1/forgotpassword")
    suspend fun resetPassword(@Body body: ForgotPasswordBody)

    /** Ends the signed-in session on the server (LogoutUseCase). */
    @POST("auth/v1/logout")
    suspend fun logout()

    /** The sign-in service's health (the health probes'). */
    @GET("auth/v1/health")
    suspend fun getHealth(): Health

    @PUT("customer/v1/password")
    suspend fun changePassword(@Body body: ChangePasswordBody): SuccessResponse

    /** Checks the code sent to the customer; the response carries the session token. */
    @POST("auth/v1/verification/finalize")
    suspend fun finalizeVerification(@Body body: FinalizeVerificationBody): VerificationJwtResponse

    @POST("auth/v2/login")
    suspend fun loginV2(@Body body: LoginV2PayloadBody): JwtResponse

    @POST("auth/v2/resetpassword")
    suspend fun resetPasswordV2(@Body body: ResetPasswordV2Body): SuccessResponse
}
