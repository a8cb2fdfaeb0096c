package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.Continuation

class ScopedRefreshLambda(
    val host: GiftCardViewModel,
    completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope2) -> Unit {
    override suspend fun invoke(scope: CoroutineScope2) {
        // Variant 0 also fetches the reward's expiry date before the offers; every other variant fetches
        // the offers only.
        if (variant == 0) {
            host.fetchExpiryDate()
        }
        host.fetchRewardsOffers()
    }
}
