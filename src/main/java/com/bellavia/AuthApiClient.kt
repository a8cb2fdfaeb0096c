package com.bellavia

import com.bellavia.SessionApi
import com.bellavia.data.network.model.common.JwtResponse
import com.bellavia.data.network.model.common.SuccessResponse
import com.bellavia.data.network.model.signup.SignUpV2Body
import org.koin.java.KoinJavaComponent

/**
 * The client of the sign-in service (the single RepositoryModuleBody registers, built by
 * DefinitionAndInsetsLambda 5): its calls run through executeSuspend, so their outcome is an
 * ApiResult.
 */
class AuthApiClient : ApiCallWrapper() {

    /** The sign-in service, resolved on first use. */
    val authApi: Lazy<SessionApi> = KoinJavaComponent.inject(SessionApi::class.java)

    /** The sign-up service, resolved on first use. */
    val signUpService: Lazy<SignUpService> = KoinJavaComponent.inject(SignUpService::class.java)

    /** Checks the verification [code] sent for [email]; a success carries the session token. */
    suspend fun verifyCode(email: String, code: String): ApiResult<*> =
        executeSuspend(AuthRequestLambda(this, code, email, 1))

    /** Creates the account; a success carries the new session's JWT. */
    @Suppress("UNCHECKED_CAST")
    suspend fun signUp(
        email: String, firstName: String, lastName: String, phone: String?, password: String,
        country: String?, isGuest: Boolean
    ): ApiResult<JwtResponse> = executeSuspend {
        signUpService.value.signUp(SignUpV2Body(email, firstName, lastName, password, phone, country, isGuest, birthday = null))
    } as ApiResult<JwtResponse>

    /** Turns the current guest account into a full account; the response carries no token. */
    @Suppress("UNCHECKED_CAST")
    suspend fun upgradeAccount(
        email: String, firstName: String, lastName: String, password: String, phone: String?,
        country: String?, birthday: String?
    ): ApiResult<SuccessResponse> = executeSuspend {
        signUpService.value.upgradeAccount(SignUpV2Body(email, firstName, lastName, password, phone, country, birthday = birthday))
    } as ApiResult<SuccessResponse>
}
