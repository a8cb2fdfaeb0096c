package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ScopedRefreshLambda(
    val host: GiftCardViewModel,
    completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 also fetches the reward's expiry date before the offers; every other variant fetches
        // the offers only.
        if (variant == 0) {
            host.fetchExpiryDate()
        }
        host.fetchRewardsOffers()
    }
}
