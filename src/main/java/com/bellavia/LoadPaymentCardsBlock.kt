package com.bellavia

import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ScanFabMainViewModel's payment card load (init): follows the stored wallet cards; the payments
 * part shows while there is at least one.
 */
class LoadPaymentCardsBlock(
    val viewModel: ScanFabMainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.paymentCardsFlowUseCase().collect { cards ->
            viewModel.state.update { it.copy(paymentCards = cards, showPayments = cards.isNotEmpty()) }
        }
    }
}
