package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Fetches the online-ordering status (through the fetcher's 5-second cache). The Koin module
 * builds it as ScreenTracker (FactoryDispatcher case 8); the view models declare it under this name.
 */
class GetOnlineOrderingStatusUseCase(
    val statusFetcher: CachedStatusFetcher,
    val analyticsTracker3: AnalyticsTracker3,
    val analyticsTracker: AnalyticsTracker4,
    val loyaltyConfig: LoyaltyConfig
) : UseCase<Unit, ApiResult<OnlineOrderingStatusResponse>>() {

    override suspend fun execute(params: Unit): ApiResult<OnlineOrderingStatusResponse> {
        @Suppress("UNCHECKED_CAST")
        val result = statusFetcher.fetchWithCache() as ApiResult<OnlineOrderingStatusResponse>
        if (result is ApiSuccess) {
            // The loyalty providers of the status are kept under the keys that
            // LoyaltyProviderInterceptor reads; a provider the status no longer names is cleared.
            loyaltyConfig.preferences.putString("loyalty_provider_us", result.data.loyaltyCountryProviderUS ?: "")
            loyaltyConfig.preferences.putString("loyalty_provider_ca", result.data.loyaltyCountryProviderCA ?: "")
        }
        return result
    }

    /**
     * Whether online ordering is open, each time a status is fetched successfully.
     */
    operator fun invoke(): Flow<Boolean> =
        statusFetcher.flow.filterIsInstance<ApiSuccess<*>>().map { (it.data as OnlineOrderingStatusResponse).isOnline }
}
