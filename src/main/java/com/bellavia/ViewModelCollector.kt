/*
 * Runs one of three long-lived collections for a FeedbackViewModel, chosen by branch: 0 reads
 * feedbackRepository, 1 reads savedStateHandle, and any other value reads analyticsTracker.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest

class ViewModelCollector(
    val branch: Int,
    val viewModel: FeedbackViewModel
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (branch) {
            0 -> {
                val consumerFlow = viewModel.feedbackRepository.observe(Unit)
                val collector = ProfileSubscriptionCollector(0, viewModel)
                // collectLatest cancels the collector's work for an older value when a newer one
                // arrives, and invoke suspends until the flow completes.
                consumerFlow.collectLatest(collector)
            }

            1 -> {
                val consumerFlow = viewModel.savedStateHandle.observe(Unit)
                val collector = ProfileSubscriptionCollector(1, viewModel)
                consumerFlow.collectLatest(collector)
            }

            else -> {
                val consumerFlow = viewModel.analyticsTracker.observe(Unit)
                val collector = ProfileSubscriptionCollector(viewModel)
                consumerFlow.collectLatest(collector)
            }
        }
    }
}
