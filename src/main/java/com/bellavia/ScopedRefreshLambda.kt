package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class ScopedRefreshLambda(
    val variant: Int,
    val host: BirthdayRewardViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        // Variant 0 also fetches rewards before coupons; every other variant fetches coupons only.
        if (variant == 0) {
            host.fetchRewards()
        }
        host.fetchCoupons()
    }
}
