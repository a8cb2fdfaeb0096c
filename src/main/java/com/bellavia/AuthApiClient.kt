package com.bellavia

import com.bellavia.SessionApi as AuthApi
import org.koin.java.KoinJavaComponent

/**
 * The client of the sign-in service (the single RepositoryModuleBody registers, built by
 * DefinitionAndInsetsLambda 5): its calls run through executeSuspend, so their outcome is an
 * ApiResult.
 */
class AuthApiClient : ApiCallWrapper() {

    /** The sign-in service, resolved on first use. */
    val authApi: Lazy<AuthApi> = KoinJavaComponent.inject(AuthApi::class.java)

    /** The sign-up service, resolved on first use. */
    val signUpService: Lazy<SignUpService> = KoinJavaComponent.inject(SignUpService::class.java)

    /** Checks the verification [code] sent for [email]; a success carries the session token. */
    suspend fun verifyCode(email: String, code: String): ApiResult<*> =
        executeSuspend(AuthRequestLambda(this, code, email, 1))
}
