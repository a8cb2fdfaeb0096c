package com.bellavia

import com.bellavia.ordering.R

/**
 * One row in the feature flag list, shown with the feature flag row layout.
 */
data class FeatureFlagsViewType(
    val model: SwitchItem
) : ViewType {
    override fun layoutResId(): Int = R.layout.row_feature_flag
    override fun item(): Any = model
}
