package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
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
) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        when (caseId) {
            0 -> {
                val paymentRepo = viewModel.repository.observe(Unit)
                // The viewModel is passed as the collector here and as the plain viewModel below,
                // so ConsentStateLambda sees exactly one non-null argument per flow.
                paymentRepo.collectLatest(ConsentStateLambda(
                    viewModel = null,
                    flowCollector2 = viewModel,
                ))
            }
            else -> {
                val sessionFlow = viewModel.session.observe(Unit)
                sessionFlow.collectLatest(ConsentStateLambda(
                    viewModel = viewModel,
                    flowCollector2 = null,
                ))
            }
        }
    }
}
