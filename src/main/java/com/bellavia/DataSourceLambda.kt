package com.bellavia

import kotlin.coroutines.Continuation

/**
 * HomeOffersLoader kind 0's combine (kind 6) of the data source's own cards and the remote offer
 * cards: the home card list, the source's cards first, each card an offer item.
 */
class DataSourceLambda(
    val dataSource: HomeDataSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?, Any?) -> List<HomeListItem> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(sourceCards: Any?, offerCards: Any?): List<HomeListItem> =
        ((sourceCards as List<OfferCard2>) + (offerCards as List<OfferCard2>)).map { HomeOfferItem(it) }
}
