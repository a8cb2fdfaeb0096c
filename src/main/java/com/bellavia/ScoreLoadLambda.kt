/*
 * Fetches the balance for the store's card number, runs loadState, then stores the balance as a
 * double with loadState's data; a missing card number or non-success balance ends it with no
 * update.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope

class ScoreLoadLambda(
    val viewModel: RedeemState,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {

        val amount = viewModel.store.state.value as OrderingStrings

        val cardNumber = amount.cardNumber ?: return

        val balanceResult = viewModel.repository.execute(cardNumber) as ApiResult<*>

        if (balanceResult !is ApiSuccess) return


        val total = (balanceResult.data as Number).toDouble()

        val serviceResponse = viewModel.loadState.execute(Unit) as ApiResult<*>

        // Any non-success result gives null here, and the update still happens.
        val service = (serviceResponse as? ApiSuccess<*>)?.data

        viewModel.store.update(GiftCardBalanceStrings(total, service as AppContext?))

    }
}
