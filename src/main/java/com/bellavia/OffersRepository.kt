package com.bellavia

/**
 * The reward store's offer types (ServiceFactories 28); the rewards exchange screen lists them
 * beside the offers.
 */
class OffersRepository(
    val repository: ExtrasRepository,
) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> = handle(params)

    suspend fun handle(params: Unit): ApiResult<*> =
        repository.executeSuspend { repository.remoteSource.getOfferTypes() }
}
