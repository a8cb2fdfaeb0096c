package com.bellavia

import kotlin.coroutines.Continuation

/**
 * HomeOffersLoader kind 0's combine of the content store's latest response and the latest refresh:
 * the response's entries built into offer cards (entries that yield no card are dropped).
 */
class RepositoryCombiner(
    val repository: HomeRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (Any?, Any?) -> List<OfferCard2> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(response: Any?, refresh: Any?): List<OfferCard2> =
        repository.cardFactory.buildOfferCards((response as RemoteContentResponse).items as List<CacheEntry2>)
}
