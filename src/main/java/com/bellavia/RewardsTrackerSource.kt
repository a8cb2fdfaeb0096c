package com.bellavia

/**
 * RewardsCelebrationUseCase's tracker source: the current app context (profile country against
 * the fulfilment restaurant's country) read as the rewards tracker's context. Points are earned in
 * the profile's country, so the tracker is suppressed for a border shopper.
 */
class RewardsTrackerSource(val appContextUseCase: AppContextUseCase) : UseCase<Unit, ApiResult<RewardsTrackerContext>>() {

    override suspend fun execute(params: Unit): ApiResult<RewardsTrackerContext> =
        when (val result = appContextUseCase.execute(params)) {
            is ApiSuccess -> ApiSuccess(RewardsTrackerContext(result.data))
            is Failure -> result
        }
}

/** The app context as the rewards tracker reads it. */
class RewardsTrackerContext(val appContext: AppContext) {
    fun isSuppressed(): Boolean = appContext.isBorderShopper

    fun details(): RewardsTrackerDetails =
        RewardsTrackerDetails(appContext.baseCountry, appContext.currentRestaurantCountry)
}

/** The tracker runs in the profile's country; it is enabled while the restaurant is in that country. */
class RewardsTrackerDetails(val baseCountry: AppCountry, val restaurantCountry: AppCountry) {
    fun isEnabled(): Boolean = baseCountry.countryCode == restaurantCountry.countryCode
}
