package com.bellavia

import com.bellavia.ordering.R

/**
 * One row of a developer components demo list: the title shown and what tapping the row does.
 * Shown by ItemAdapter with the action row layout.
 */
data class ComponentType(
    val titleRes: Int,
    val action: () -> Unit,
) : ViewType {
    // The action row layout binds an ActionRow (its title and the action a tap runs).
    override fun getPayload(): Any = ActionRow(titleRes, action)

    override fun getViewType(): Int = R.layout.row_action_item
}
