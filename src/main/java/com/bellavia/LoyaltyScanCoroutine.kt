package com.bellavia

import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope

/**
 * The top-level home screen's loyalty-scan step (DispatchSuspendLambda2 case 2's body): a customer
 * enrolled in the loyalty programme gets the loyalty screen opened; anyone else, when [flag] is
 * set, gets the "result_loyalty_scan" result handed back. A failed membership check counts as not
 * enrolled.
 */
class LoyaltyScanCoroutine(
    val viewModel: HomeCartViewModel,
    val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = viewModel.isLoyaltyMember.execute(Unit)
        if (ResponseUtils.valueOrDefault(outcome, false)) {
            viewModel.openLoyaltyEvent.emit(Unit)
        } else if (flag) {
            viewModel.resultEvent.emit(bundleOf(Pair("result_loyalty_scan", true)))
        }
    }
}
