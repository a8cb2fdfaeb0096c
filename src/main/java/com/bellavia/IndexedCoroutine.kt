package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's coroutines on its view model, by kind. 24: an intent's "orderId" extra (an order
 * notification) fetches that order and saves it, then opens its status screen.
 */
class IndexedCoroutine(
    val kind: Int,
    val viewModel: MinVersionObserver,
    val orderId: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigator.fetchAndSaveOrder(orderId)
        viewModel.navController.navigate(OrderLinkDirections.directionsFor(orderId))
    }
}
