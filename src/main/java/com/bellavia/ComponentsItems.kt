/*
 * Fills the components state with the developer list's sixteen rows, each an ActionRow title and a
 * ComponentsAction bound to the given view model, then wraps every row as an ActionRowItem for the
 * list. Screen order is not index order: the button, button v2 and radio group rows (indices 7,
 * 14, 15) come first, then 0 to 6, then 8 to 13. Moving a row changes only its position, since its
 * index alone picks what the tap does.
 */
package com.bellavia

import com.bellavia.ordering.R

/** The developer components list's rows (LambdaSwitchFunction case 3's body), in screen order. */
object ComponentsItems {
    /**
     * Only items is replaced; isLoading keeps its value from the given state, and a new list of
     * rows is built on each call.
     */
    @JvmStatic
    fun withItems(state: ComponentsState, capturedValue: ViewStateModel): ComponentsState =
        state.copy(
            items = listOf(
                ActionRow(R.string.developer_components_button_title, ComponentsAction(capturedValue, 7)),
                ActionRow(R.string.developer_components_button_title_v2, ComponentsAction(capturedValue, 14)),
                ActionRow(R.string.developer_components_radio_groups_title, ComponentsAction(capturedValue, 15)),
                ActionRow(R.string.developer_components_text_input_title, ComponentsAction(capturedValue, 0)),
                ActionRow(R.string.developer_components_text_labels_title, ComponentsAction(capturedValue, 1)),
                ActionRow(R.string.developer_components_toolbar_title, ComponentsAction(capturedValue, 2)),
                ActionRow(R.string.developer_components_dialog_title, ComponentsAction(capturedValue, 3)),
                ActionRow(R.string.developer_components_dialog_input_title, ComponentsAction(capturedValue, 4)),
                ActionRow(R.string.developer_components_dialog_custom_view_title, ComponentsAction(capturedValue, 5)),
                ActionRow(R.string.developer_components_snack_bar_title, ComponentsAction(capturedValue, 6)),
                ActionRow(R.string.developer_components_snack_bar_detailed_title, ComponentsAction(capturedValue, 8)),
                ActionRow(R.string.developer_components_progress_title, ComponentsAction(capturedValue, 9)),
                ActionRow(R.string.developer_components_dialog_fragment, ComponentsAction(capturedValue, 10)),
                ActionRow(R.string.developer_error, ComponentsAction(capturedValue, 11)),
                ActionRow(R.string.developer_lottie_title, ComponentsAction(capturedValue, 12)),
                ActionRow(R.string.developer_meal_builder_widgets, ComponentsAction(capturedValue, 13)),
            ).map { ActionRowItem(it) },
        )
}
