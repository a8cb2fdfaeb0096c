package com.bellavia

/**
 * Takes an offer off the customer's favourites in the reward store (DependencyFactory 15). The
 * rewards exchange screen swaps its favourite with it: it removes the current favourite here, then
 * marks the new one through TextQueryFetcher (addFavorite). The ordering screens' `rewardsUseCase()`
 * (a flow of the customer's rewards) is another role under this name.
 */
class RewardsUseCase(
    val configRepository: ExtrasRepository,
    val preferencesStore: PreferencesStore,
) : UseCase<String, ApiResult<*>>() {

    override suspend fun execute(params: String): ApiResult<*> =
        configRepository.executeSuspend { configRepository.remoteSource.removeFavorite(params) }
}
