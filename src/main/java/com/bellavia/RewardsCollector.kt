/*
 * Reacts to rewards resources for the quick-add view model. A successful resource has its value
 * cast to a list and sent through the view model's event channel for display. A failure logs and
 * sends an error event unless its error is an UnknownError.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ApiSuccess as Success

// Handles each rewards resource received by the view model
internal class RewardsCollector(
    private val viewModel: RewardQuickAddViewModel
) : suspend (BaseResource<*>) -> Unit {

    override suspend fun invoke(event: BaseResource<*>) {
        val eventChannel = viewModel.eventChannel
        if (event is Success) {
            // The cast fails unless the value is a List, but its elements may be of any type.
            val rewards = event.value as List<*>
            eventChannel.dispatch { showRewards(reward = rewards) }
        }
        // Resources that are neither Success nor Failure dispatch nothing.
        if (event is Failure) {
            // unknown errors are ignored here
            if (event.error !is UnknownError) {
                LogEvent.e(message = "No rewards found!")
                eventChannel.dispatch {
                    showError()
                }
            }
        }
    }
}
