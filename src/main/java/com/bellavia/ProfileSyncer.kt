package com.bellavia

/**
 * Brings the signed-in customer's data up to date: reloads the profile (stored by the pickup
 * preference loader) and, once it loads, hands the stored token to the order token check so an
 * order in progress is tied to the customer.
 */
class ProfileSyncer(
    val profileRepository: ProfileRepository,
    val profileLoader: PickupPreferenceLoader,
    val orderTokenChecker: OrderTokenChecker,
    val tokenProvider: TokenProvider,
    val analytics: AnalyticsTracker4,
) {
    suspend fun sync(params: Unit? = null): ApiResult<*> {
        val result = profileLoader.loadProfile(Unit)
        if (result is ApiSuccess<*>) {
            tokenProvider.token?.let { orderTokenChecker.execute(it) }
        }
        return result
    }
}
