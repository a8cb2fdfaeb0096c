package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.PickupPreferenceLoader
import com.bellavia.Failure as ApiFailure

class LoadingStateUpdater(
    private val repository: ProfileRepository,
    private val emitter: PickupPreferenceLoader
) : UseCase<Boolean, Any?>() {
    suspend fun updateLoading(isLoading: Boolean): Any? {
        // The flag is the SMS consent (SmsConsentSyncUseCase's updater): true subscribes the SMS
        // marketing channel, false unsubscribes it.
        val result = repository.updateConsent(ConsentUpdateLambda(repository, listOf("sms"), listOf("marketing"), null, if (isLoading) 0 else 1))
        // On success the emitter is notified and the payload becomes Unit; failures pass through unchanged
        val mapped = when (result) {
            is ApiSuccess<*> -> {
                emitter.loadProfile(Unit)
                ApiSuccess(Unit)
            }
            is ApiFailure -> result
        }
        return mapped
    }

    /**
     * Entry point used when invoked as a suspend function; simply delegates to updateLoading.
     */
    override suspend fun execute(params: Boolean): Any? = updateLoading(params)
}
