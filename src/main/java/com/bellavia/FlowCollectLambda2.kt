package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.Unit

/**
 * Collects one of [PaymentViewModel]'s flows with a [ConsentStateLambda].
 *
 * Case 0 collects the repository flow, any other case the session flow.
 */
class FlowCollectLambda2(
    private val caseId: Int,
    private val viewModel: PaymentViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val paymentRepo = viewModel.repository.observe(Unit)
                // ConsentStateLambda kind 0 takes the repository's results (the scan button's
                // availability), kind 1 below the session's (the rewards badge).
                paymentRepo.collectLatest { ConsentStateLambda(0, viewModel)(it as ApiResult<*>) }
            }
            else -> {
                val sessionFlow = viewModel.session.observe(Unit)
                sessionFlow.collectLatest { ConsentStateLambda(1, viewModel)(it as ApiResult<*>) }
            }
        }
    }
}
