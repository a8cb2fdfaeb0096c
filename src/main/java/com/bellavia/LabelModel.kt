package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/** One pickup option's row (PickUpOptionsState): its icon, its name and the line below it. */
data class LabelModel(
    val iconRes: Int,
    val primary: StringResourceHolder,
    val secondary: StringResourceHolder,
)

/** The pickup options list's row for one [LabelModel]. */
data class LabelItem(@JvmField val model: LabelModel) : ViewType {
    override fun getViewType(): Int = R.layout.row_pick_up_options_info

    override fun getPayload(): Any = model
}
