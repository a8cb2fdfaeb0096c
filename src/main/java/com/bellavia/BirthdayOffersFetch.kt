package com.bellavia

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * GiftCardViewModel's offers call (kind 28): the birthday reward offers from the reward store,
 * through the extras repository of [repository].
 */
class BirthdayOffersFetch(
    val repository: GiftCardRepository,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> =
        repository.first.executeSuspend(MultiStepSuspendLambda2(0, repository.first))
}
