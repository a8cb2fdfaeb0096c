package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment
import kotlinx.coroutines.CoroutineScope as LaunchScope

// Coroutine block that collects the flow with the fragment's action; variant 0 keeps 0, any other value uses 1.
internal fun collectChasePayment(
    flowCollectorLambda: ChasePaymentLambda,
    chasePaymentFragment: ChasePaymentFragment,
    i: Int,
): suspend (LaunchScope) -> Unit = {
    val action = when (i) {
        // Only 0 maps to variant 0; every other value, negative included, maps to 1.
        0 -> ChasePaymentCollectAction(null, chasePaymentFragment, 0)
        else -> ChasePaymentCollectAction(null, chasePaymentFragment, 1)
    }
    flowCollectorLambda.collectLatest(action)
}
