package com.bellavia

/**
 * Makes a reward store offer the customer's favourite (DependencyFactory 14); the rewards exchange
 * screen marks the offer once this succeeds.
 */
class TextQueryFetcher(
    val configRepository: ExtrasRepository,
) : UseCase<String, ApiResult<*>>() {

    override suspend fun execute(params: String): ApiResult<*> = queryText(params)

    suspend fun queryText(offerId: String): ApiResult<*> =
        configRepository.executeSuspend { configRepository.remoteSource.addFavorite(offerId) }
}
