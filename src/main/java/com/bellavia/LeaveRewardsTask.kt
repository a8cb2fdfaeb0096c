package com.bellavia

import com.bellavia.ordering.model.user.CommunicationChannel
import kotlinx.coroutines.CoroutineScope

/**
 * The leave-rewards dialog's leave button (SuspendTaskLambda4 kind 2's body): with loading shown,
 * unsubscribes the customer from the loyalty context; on success resets the two flag use cases and
 * closes the dialog, on failure shows the generic error.
 */
class LeaveRewardsTask(private val viewModel: LeaveRewardsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val state = viewModel.state
        // Loading is shown for the whole call and cleared at the end whatever the result was.
        state.update { it.copy(loading = true) }
        val repository = viewModel.profileSyncer.profileRepository
        val result = repository.updateConsent(
            ConsentUpdateLambda(
                repository,
                listOf(CommunicationChannel.EMAIL.toString()),
                listOf(ConsentCategory.LOYALTY.value),
                null,
                1
            )
        )
        if (result is ApiSuccess<*>) {
            viewModel.rewardsOnboardingChecker.execute(false)
            viewModel.smsConsentSync.execute(false)
            // Navigation back happens only after both flags are reset.
            viewModel.navController.navigateUp()
        }
        if (result is Failure) {
            viewModel.showGenericError(false)
        }
        state.update { it.copy(loading = false) }
    }
}
