package com.bellavia

/**
 * The leave-rewards dialog's state: the key of the option picked in its radio group, the options
 * it lists (ListBoundFunction kind 7 fills them from the leave_rewards_options array), and whether
 * the leave request is running.
 */
data class MenuSelectionState(
    val selectedOption: String,
    val options: List<Any?>,
    val loading: Boolean,
) {
    companion object {
        /** The options the radio group shows (DispatchFunction kind 10 of LeaveRewardsViewModel). */
        @JvmField
        val OPTIONS: (MenuSelectionState) -> List<Any?> = { it.options }

        /** Whether the leave request runs (DispatchFunction kind 11 of LeaveRewardsViewModel). */
        @JvmField
        val LOADING: (MenuSelectionState) -> Boolean = { it.loading }
    }
}
