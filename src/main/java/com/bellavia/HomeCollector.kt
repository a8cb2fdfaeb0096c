package com.bellavia

import kotlin.coroutines.Continuation

/**
 * HomeOffersLoader kind 0's collector (kind 10): each resolved home card list becomes the home view
 * model's card state, loaded. The cards resolveCards dropped (null entries) are left out here.
 */
class HomeCollector(
    val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(cards: Any?) {
        viewModel.homeCardsState.value = HomeUiCardState((cards as List<*>).filterNotNull(), false, false)
    }
}
