package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The localized promotions' store (FactoryDispatcher index 28, the sibling of PromoRepository); no caller calls a member of it.
 */
class LocalizedPromoStore(
    val localizedContentHolder: LocalizedContentHolder,
    val dispatcher: CoroutineDispatcher,
)
