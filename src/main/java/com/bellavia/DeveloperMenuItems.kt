/*
 * Replaces only the items of the given list state with action rows, each wrapped in an
 * ActionRowItem. Every other field of the state carries over through copy.
 */
package com.bellavia

import com.bellavia.ordering.R

/** LambdaSwitchFunction's case 11: the developer menu's six rows, each opening its screen. */
object DeveloperMenuItems {
    /**
     * Each index must agree with DeveloperMenuAction's when table: 0 to 4 name their own screens
     * and anything else opens the UI screen. A new row therefore needs a new case there.
     */
    @JvmStatic
    fun withItems(state: ItemListState, viewModel: StateHolderViewModel): ItemListState =
        state.copy(
            items = listOf(
                ActionRow(R.string.developer_health_title, DeveloperMenuAction(viewModel, 0)),
                ActionRow(R.string.developer_components_title, DeveloperMenuAction(viewModel, 1)),
                ActionRow(R.string.developer_feature_flags_title, DeveloperMenuAction(viewModel, 2)),
                ActionRow(R.string.developer_ab_tests_title, DeveloperMenuAction(viewModel, 3)),
                ActionRow(R.string.developer_session_title, DeveloperMenuAction(viewModel, 4)),
                ActionRow(R.string.developer_ui_title, DeveloperMenuAction(viewModel, 5)),
            ).map { ActionRowItem(it) },
        )
}
