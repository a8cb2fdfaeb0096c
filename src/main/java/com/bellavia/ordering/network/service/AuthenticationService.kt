package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.auth.ForgotPasswordEmail
import com.bellavia.ordering.model.auth.LoginCredentials
import com.bellavia.ordering.model.auth.SignUpCredentials
import com.bellavia.ordering.network.model.auth.ForgotPasswordResponse
import com.bellavia.ordering.network.model.auth.LoginResponse
import com.bellavia.ordering.network.model.auth.ResetPasswordRequest
import com.bellavia.ordering.network.model.auth.ResetPasswordResponse
import com.bellavia.ordering.network.model.auth.SignUpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in calls of the legacy code: login, sign-up (also of guests), the forgot-password e-mail and
 * the reset with its one-time password. The tree holds no paths for this service, so each path is
 * the service name followed by what the call does.
 */
interface AuthenticationService {

    @POST("auth/v1/login")
    fun login(@Body credentials: LoginCredentials): Call<LoginResponse>

    @POST("auth/v1/signup")
    fun signUp(@Body credentials: SignUpCredentials): Call<SignUpResponse>

    @POST("auth/v1/forgotpassword")
    fun sendForgotPasswordLink(@Body email: ForgotPasswordEmail): Call<ForgotPasswordResponse>

    @POST("auth/v1/resetpassword")
    fun resetPassword(@Body request: ResetPasswordRequest): Call<ResetPasswordResponse>
}
