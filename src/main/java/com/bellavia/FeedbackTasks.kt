package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order

/** FeedbackViewModel's order load (kind 22): the order of [orderId] into the state; a failure shows the problem dialog. */
class FeedbackInit(
    private val kind: Int,
    private val viewModel: FeedbackViewModel,
    private val orderId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        val result = viewModel.preferencesManager.execute(orderId)
        if (result is ApiSuccess<*>) {
            val order = result.data as Order
            viewModel.state.update { it.copy(order = order) }
        } else {
            viewModel.showErrorDialog()
        }
    }
}

/**
 * FeedbackViewModel's followers by [kind]: 0 the stored profile, 1 the loyalty subscription's id,
 * 2 the order's vendor delivery info (a delivery with an issue asks for contact).
 */
class FeedbackCollector(
    private val kind: Int,
    private val viewModel: FeedbackViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> vm.savedStateHandle.observe(Unit).collect { profile ->
                vm.state.update { it.copy(profile = profile as Profile?) }
            }
            1 -> vm.analyticsManager.observe(Unit).collect { id ->
                vm.state.update { it.copy(loyaltySubscriptionId = id as String?) }
            }
            else -> {
                val result = vm.resourceProvider.execute(vm.state.value.orderId)
                if (result is ApiSuccess) {
                    vm.state.update { it.copy(contactRequired = result.data.hasDeliveryIssue()) }
                }
            }
        }
    }
}

/** Clears the issue type (DispatchFunction12 8): no pill stays selected. */
object ClearIssueType : (FeedbackState) -> FeedbackState {
    override fun invoke(state: FeedbackState): FeedbackState =
        state.copy(feedbackIssueList = state.feedbackIssueList.map { it?.copy(isSelected = false) }, selectedIssueList = emptyList())
}

/** LambdaSwitchFunction case 21: the tapped [pill] changes its selection; the selected list follows. */
class SelectIssuePill(private val pill: IssuePill) : (FeedbackState) -> FeedbackState {
    override fun invoke(state: FeedbackState): FeedbackState {
        val issues = state.feedbackIssueList.map { issue ->
            if (issue != null && issue.value == pill.value) {
                issue.copy(isSelected = !pill.isSelected)
            } else {
                issue
            }
        }
        return state.copy(
            feedbackIssueList = issues,
            selectedIssueList = issues.filter { it?.isSelected == true },
        )
    }
}
