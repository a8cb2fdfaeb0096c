package com.bellavia

import com.bellavia.ordering.R

/**
 * LambdaDispatcher kind 20: the UI dev screen's destinations, the rewards onboarding (v2) and the
 * birthday reward modal, each opened by [ToolbarEventAction] of [holder].
 */
class UiDevDestinations(private val holder: ScreenViewModelHolder) : (ActionsUiState) -> ActionsUiState {
    override fun invoke(state: ActionsUiState): ActionsUiState {
        val actions = listOf(
            ActionRow(R.string.developer_ui_dest_rewards_onboarding_v2_title) { ToolbarEventAction(holder, 0).invoke() },
            ActionRow(R.string.developer_ui_dest_birthday_reward_modal_v2_title) { ToolbarEventAction(holder, 1).invoke() }
        )
        return ActionsUiState(actions)
    }
}
