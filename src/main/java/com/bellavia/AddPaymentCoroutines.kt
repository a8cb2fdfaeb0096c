package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * AddPaymentViewModel's start (kind 2): checks the one-time card rule, then loads the provider.
 */
class MultiLambdaCoroutine(
    val owner: AddPaymentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> owner.checkOneTimeCard()
        }
    }
}

/**
 * AddPaymentViewModel.submitCard (kind 1): tokenizes the card entered on the loaded session's
 * page, with the token the page returned.
 */
class ChipotleSuspendLambda(
    val owner: AddPaymentViewModel,
    val ivToken: String,
    val providerSession: PaymentProviderSession,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> owner.tokenizeCard(providerSession.providerId, ivToken)
        }
    }
}
