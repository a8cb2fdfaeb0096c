package com.bellavia

// Mode 0 copies the first issue's value into the state; any other mode copies the comment-pill flag
class StateCopyFunction(private val viewModel: FeedbackViewModel, private val mode: Int) : Function1<FeedbackState, FeedbackState> {
    override fun invoke(s: FeedbackState): FeedbackState {
        return when (mode) {
            0 -> {
                val currentState = viewModel.feedbackStore.feedbackState.value
                // first() throws NoSuchElementException when feedbackIssueList is empty, so mode 0
                // needs at least one issue.
                val selected = currentState.feedbackIssueList.first().value
                s.copy(selectedIssue = selected)
            }
            else -> {
                val currentState = viewModel.feedbackStore.feedbackState.value
                // The comparison with true turns a null flag into false.
                s.copy(showCommentPills = currentState.showCommentPills == true)
            }
        }
    }
}
