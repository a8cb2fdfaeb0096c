/*
 * Checks a verification code, signs in with the returned token, then loads the profile. A
 * verification failure is returned unchanged and stops the flow. Any success leads to the profile
 * load, whose result becomes the use case's result.
 */
package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.ApiResult
import com.bellavia.data.network.model.common.VerificationJwtResponse
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit

class VerifyAndContinueUseCase(
    private val apiClient: AuthApiClient,
    private val signInCoordinator: SignInCoordinator,
    private val profileLoader: ProfileLoader
) : UseCase<VerificationParams, ApiResult<*>>() {
    override suspend fun execute(params: VerificationParams): ApiResult<*> {
        return verifyAndContinue(params)
    }

    private suspend fun verifyAndContinue(params: VerificationParams): ApiResult<*> {
        var verificationResult: ApiResult<*> = apiClient.verifyCode(params.identifier, params.code)
        if (verificationResult is ApiSuccess<*>) {
            val token = (verificationResult.data as VerificationJwtResponse).jwt
            // Sign-in runs only for a non-empty token; a success with a null or empty token skips
            // it but still goes on to the profile load.
            if (!token.isNullOrEmpty()) {
                signInCoordinator.invoke(
                    SessionCredentials(
                        token,
                        CredentialInfo(params.identifier, params.secondaryIdentifier),
                        params.firstFlag,
                        params.secondFlag,
                        params.thirdFlag,
                        params.fourthFlag,
                        params.fifthFlag,
                        params.extraValue
                    )
                )
            }
            // The response is replaced by Success(Unit), so only success or failure matters from
            // here on.
            verificationResult = ApiSuccess(Unit)
        } else if (verificationResult !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        val resource: ApiResult<*> = verificationResult
        if (resource is ApiSuccess<*>) {
            return profileLoader.invoke(Unit) as ApiResult<*>
        }
        if (resource !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        return resource
    }
}
