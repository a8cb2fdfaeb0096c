/*
 * Sends the user's SMS consent choice through smsConsentUpdater once a profile has been found.
 */
package com.bellavia

import com.bellavia.ProfileRepository

class SmsConsentSyncUseCase(
    private val profileRepository: ProfileRepository,
    private val smsConsentUpdater: LoadingStateUpdater
) : UseCase<Boolean, BaseResource>() {

    override suspend fun execute(params: Boolean): BaseResource = syncSmsConsent(params)

    suspend fun syncSmsConsent(consent: Boolean): BaseResource {
        // The profile only serves as a signed-in check. A null profile and a null updater response
        // both return Failure(NotSignedInError).
        val profile = profileRepository.getProfile()
            ?: return Failure(NotSignedInError)

        val response = smsConsentUpdater.updateLoading(consent)
            ?: return Failure(NotSignedInError)

        return response as BaseResource
    }
}
