package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.LabeledValue2 as PersonalSelectionModel

/**
 * Row type that binds the selection model to the preferences layout.
 */
data class PersonalSelectionViewType(
    val model: PersonalSelectionModel,
) : ViewType {
    override fun getViewType() = R.layout.row_preferences_selection_state
    /**
     * The model itself is the payload handed to the row.
     */
    override fun getPayload(): Any = model
}
