/*
 * A SwitchItem row: feature-flag layout id as type, the item as payload.
 */
package com.bellavia

import com.bellavia.ordering.R

data class FeatureFlagViewType(
    val model: SwitchItem
) : ViewType {
    override fun getViewType(): Int = R.layout.row_feature_flag
    override fun getPayload(): Any = model
}
