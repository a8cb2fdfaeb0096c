package com.bellavia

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
