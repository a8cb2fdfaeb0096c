package com.bellavia

import kotlin.coroutines.Continuation

/**
 * One consent update on the profile service: kind 0 subscribes the [channels] ("sms", "email")
 * under the [contexts] ("marketing", "loyalty"), kind 1 unsubscribes them
 * (SubscriptionSyncUseCase, PSource; run through ProfileRepository.updateConsent).
 */
class ConsentUpdateLambda(
    private val repository: ProfileRepository,
    private val channels: List<String>,
    private val contexts: List<String>,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        val body = mapOf("channels" to channels, "contexts" to contexts)
        if (kind == 0) {
            repository.profileApi.value.subscribe(body)
        } else {
            repository.profileApi.value.unsubscribe(body)
        }
    }
}
