package com.bellavia

import com.bellavia.ordering.R

/**
 * Row type that binds the selection model to the preferences layout.
 */
data class PersonalSelectionViewType(
    val model: PersonalSelectionModel,
) : ViewType {
    override fun layoutRes() = R.layout.row_preferences_selection_state
    /**
     * The model itself is the payload handed to the row.
     */
    override fun payload(): Any = model
}
