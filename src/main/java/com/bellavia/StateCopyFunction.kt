package com.bellavia

// Mode 0 marks whether the other-issue pill is the selected issue; any other mode copies the pill flag
class StateCopyFunction(private val viewModel: FeedbackViewModel, private val mode: Int) : Function1<FeedbackState, FeedbackState> {
    override fun invoke(s: FeedbackState): FeedbackState {
        return when (mode) {
            0 -> {
                val currentState = viewModel.state.value
                // The other-issue pill counts as chosen while it is the selected issue.
                val selected = currentState.selectedIssueList.firstOrNull()?.value
                s.copy(otherIssuePillSelected = selected == FeedbackCategory.OTHER.value)
            }
            else -> {
                val currentState = viewModel.state.value
                // The comparison with true turns a null flag into false.
                s.copy(isPillAnimationDisplayed = currentState.showPills == true)
            }
        }
    }
}
