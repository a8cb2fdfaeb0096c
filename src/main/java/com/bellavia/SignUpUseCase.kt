package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.PreferencesStore
import com.bellavia.data.network.model.common.JwtResponse
import com.bellavia.data.network.model.common.SuccessResponse

/**
 * Use case encapsulating the sign-up operation.
 *
 * This class delegates network calls to [AuthApiClient], saves the signed-in
 * credentials via [SignInCoordinator] and returns the auth token together
 * with the flag reported by [IsEnrolledInLoyaltyUseCase].
 */
class SignUpUseCase(
    private val authRepository: AuthApiClient,
    private val sessionProvider: TokenProvider,
    private val notifier: IsEnrolledInLoyaltyUseCase,
    private val profileUpdater: SignInCoordinator,
    private val preferences: PreferencesStore
) : UseCase<SignUpParams, ApiResult<SignUpOutcome>>() {
    /**
     * An upgrade calls upgradeAccount and reads the token from sessionProvider, because that
     * response carries no token. A new sign-up takes the token from the JWT response.
     */
    override suspend fun execute(params: SignUpParams): ApiResult<SignUpOutcome> {
        // Register the user based on whether this is an upgrade or new signup
        val authResult = if (!params.isUpgrade) {
            // Standard sign-up flow
            when (val result = authRepository.signUp(
                params.email,
                params.firstName,
                params.lastName,
                params.phone,
                params.password,
                params.zipCode,
                false
            )) {
                is ApiSuccess<JwtResponse> ->
                    // User sign-up was successful, extract the JWT token
                    ApiSuccess(result.data.jwt)
                is Failure ->
                    // User sign-up failed, propagate the error
                    Failure(result.error)
            }
        } else {
            // Upgrade flow
            when (val result = authRepository.upgradeAccount(
                params.email,
                params.firstName,
                params.lastName,
                params.password,
                params.phone,
                params.zipCode,
                params.birthday
            )) {
                is ApiSuccess<SuccessResponse> ->
                    // User upgrade was successful, retrieve the access token.
                    ApiSuccess(sessionProvider.getToken().toString())
                is Failure ->
                    // User sign-up failed, propagate the error
                    Failure(result.error)
            }

        }

        // Once the user registration was successful, save the signed-in credentials
        val dataResult = when (authResult) {
            is ApiSuccess -> {
                val response = authResult.data
                val sessionCredentials = SessionCredentials(
                    jwt = response,
                    credentialInfo = CredentialInfo(params.email, params.password),
                    isUpgrade = params.isUpgrade,
                    isSignUp = true,
                    enableTextPromotions = params.enableTextPromotions,
                    enableEmailPromotions = params.enableEmailPromotions,
                    enableLoyalty = params.enableLoyalty,
                    birthday = params.birthday
                )
                // Credentials are saved only after registration succeeds and before the notifier
                // runs.
                profileUpdater.invoke(sessionCredentials)
                authResult
            }
            is Failure -> {
                // User sign-up failed, propagate the error
                Failure(authResult.error)
            }
        }

        // The recently_signed_up flag is set before the notifier is invoked. A null notifier value
        // counts as false.
        val finalRes = when (dataResult) {
            is ApiSuccess -> {
                // Signal that this is a new sign up
                preferences.putBoolean("recently_signed_up", true)
                val notified = notifier.invoke(Unit)
                ApiSuccess(SignUpOutcome(dataResult.data, ResponseUtils.valueOrDefault(notified, false) as Boolean))
            }
            is Failure -> Failure(dataResult.error)
        }

        // Verification errors still mark the user as recently signed up, even though finalRes
        // stays an error.
        if (finalRes is Failure) {
            // Check if account verification is required based on the error code
            when (val err = finalRes.error) {
                is VerificationRequired -> {
                    when (err.errorCode) {
                        ErrorCode.ACCOUNT_VERIFICATION_REQUIRED -> {
                            preferences.putBoolean("recently_signed_up", true)
                        }
                        ErrorCode.UPDATE_VERIFICATION_REQUIRED -> {
                            preferences.putBoolean("recently_signed_up", true)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        // The error is still returned after the flag is set; the flag does not turn it into a
        // success.
        return finalRes
    }
}
