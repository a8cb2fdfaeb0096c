package com.bellavia

import com.bellavia.ordering.model.user.CommunicationChannel

/**
 * Subscribes the customer's email to the given consent contexts (marketing, loyalty) on the
 * profile service.
 */
class SubscribeChannelUseCase(private val repository: ProfileRepository) {
    suspend fun execute(contexts: List<ConsentCategory>): ApiResult<*> =
        repository.updateConsent(
            ConsentUpdateLambda(
                repository,
                listOf(CommunicationChannel.EMAIL.toString()),
                contexts.map { it.value },
                null,
                0
            )
        )
}
