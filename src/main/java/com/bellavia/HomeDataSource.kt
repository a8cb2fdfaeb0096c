package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * The home card feed (HomeOffersLoader kind 0): the cards of [sourceFlow] shown ahead of the offer
 * cards [repository] builds from the remote content.
 */
class HomeDataSource(
    @JvmField val sourceFlow: Flow<List<OfferCard2>>,
    @JvmField val repository: HomeRepository,
)
