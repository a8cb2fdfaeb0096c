/*
 * Exchanges a principal and credential for a token. The API result is narrowed to the jwt string,
 * and a successful token is handed, with the credentials, to tokenRepository. The caller then gets
 * ApiSuccess(true) or the original Failure. Any result that is neither ApiSuccess nor Failure
 * throws NoWhenBranchMatchedException.
 */
package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.data.network.model.common.JwtResponse

import kotlin.NoWhenBranchMatchedException

class TokenExchangeUseCase(
    val repository: AuthApiClient,
    val tokenRepository: SignInCoordinator
) : UseCase<Any?, Any?>() {

    suspend operator fun invoke(credentials: TokenExchangeParams): Any? {
        var response = repository.executeSuspend(
            AuthRequestLambda(repository, credentials.principal, credentials.credential, 2)
        ) as ApiResult<*>
        response = when (response) {
            is ApiSuccess -> ApiSuccess((response.data as JwtResponse).jwt)
            is Failure -> response
            else -> throw NoWhenBranchMatchedException()
        }

        if (response is ApiSuccess) {
            val token = response.data as String
            val sessionCredentials = SessionCredentials(
                token,
                CredentialInfo(credentials.principal, credentials.credential),
                false, false, false, false, false, null
            )
            // All five session flags are false and the last field null; the success result is
            // built only after this call returns.
            tokenRepository.execute(sessionCredentials)
        } else if (response !is Failure) {
            throw NoWhenBranchMatchedException()
        }

        response = when (response) {
            is ApiSuccess -> ApiSuccess(true)
            is Failure -> response
            else -> throw NoWhenBranchMatchedException()
        }
        return response
    }

    override suspend fun execute(params: Any?): Any? {
        return invoke(params as TokenExchangeParams)
    }
}
