/*
 * Builds the row list of a developer demo screen as a state reducer: the incoming state is ignored
 * and replaced by a fresh state of rows. The kind picks the demo and the owner's type. Each row
 * pairs a string resource title with an action object holding the owner view model and the row's
 * index, which the action reads to decide what the tap does.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarViewModel

/**
 * Fills a developer demo's state with its rows; kind picks the demo: 19 the error demo (each row
 * opens the full screen error of one type), 21 the toolbar demo (each row opens the empty screen
 * with one toolbar setup).
 */
@Suppress("UNCHECKED_CAST")
class ComponentCallback<T>(val owner: Any, val kind: Int) : (T) -> T {
    /**
     * Any kind other than 19 falls to the toolbar branch, so owner must then be a ToolbarViewModel
     * or the cast throws ClassCastException.
     */
    override fun invoke(state: T): T = when (kind) {
        19 -> {
            val viewModel = owner as ErrorComponentViewModel
            // Four error rows, indices 0 to 3, in screen order. The unchecked cast to T holds only
            // when the caller's state type matches the chosen demo.
            ErrorComponentState(
                listOf(
                    ComponentType(R.string.developer_error_order_down, ErrorComponentAction(viewModel, 0)),
                    ComponentType(R.string.developer_error_no_internet, ErrorComponentAction(viewModel, 1)),
                    ComponentType(R.string.developer_error_timeout, ErrorComponentAction(viewModel, 2)),
                    ComponentType(R.string.developer_error_login, ErrorComponentAction(viewModel, 3)),
                )
            )
        }
        else -> {
            val viewModel = owner as ToolbarViewModel
            ToolbarStateValue(
                listOf(
                    ComponentType(R.string.developer_components_toolbar_default_title, ToolbarConfigAction(viewModel, 0)),
                    ComponentType(R.string.developer_components_toolbar_default_menu_title, ToolbarConfigAction(viewModel, 1)),
                    ComponentType(R.string.developer_components_toolbar_up_title, ToolbarConfigAction(viewModel, 2)),
                    ComponentType(R.string.developer_components_toolbar_up_menu_title, ToolbarConfigAction(viewModel, 3)),
                    ComponentType(R.string.developer_components_toolbar_close_title, ToolbarConfigAction(viewModel, 4)),
                    ComponentType(R.string.developer_components_toolbar_close_menu_title, ToolbarConfigAction(viewModel, 5)),
                    ComponentType(R.string.developer_components_toolbar_none_title, ToolbarConfigAction(viewModel, 6)),
                )
            )
        }
    } as T
}
