package com.bellavia

/**
 * The leave-rewards dialog's radio group listener (BranchReferralListener kind 19): the picked
 * option's key becomes the state's selected option.
 */
class LeaveOptionSelectedListener(private val viewModel: LeaveRewardsViewModel) : MessageSink {
    override fun onMessage(key: String) {
        viewModel.state.update { it.copy(selectedOption = key) }
    }
}
