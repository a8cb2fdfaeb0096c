package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The promo repository that FactoryDispatcher's case 27 builds from the localized content holder
 * and the cache-policy dispatcher. Its collectors (SuspendSteps' cases 24 and 26, PromoViewModel,
 * PromoRewardsViewModel) read [dataSource]'s updates on [dispatcher].
 */
class PromoRepository(
    val dataSource: LocalizedContentHolder,
    val dispatcher: CoroutineDispatcher,
)
