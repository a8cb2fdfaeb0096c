package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The home offers' remote content (HomeOffersLoader kind 0): the content [store]'s updates, read
 * again on each of [refreshes], are built into offer cards by [cardFactory] on [dispatcher].
 */
class HomeRepository(
    @JvmField val store: RemoteContentSource,
    @JvmField val refreshes: FlowUseCase<Unit>,
    @JvmField val dispatcher: CoroutineDispatcher,
    val cardFactory: RewardsCardFactory,
)
