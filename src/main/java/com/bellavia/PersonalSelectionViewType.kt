/*
 * Presents a LabeledValue2 as a list row with the preference selection layout, with the model as
 * its payload.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.LabeledValue2

data class PersonalSelectionViewType(
    val model: LabeledValue2,
) : ViewType {
    override fun getViewType() = R.layout.row_preferences_selection_state
    override fun getPayload(): Any = model
}
