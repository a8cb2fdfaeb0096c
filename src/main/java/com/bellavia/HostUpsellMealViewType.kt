/*
 * Wraps a string resource holder as a list row type that uses the host upsell meal layout and
 * passes the holder on as its payload.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ViewType

data class HostUpsellMealViewType(private val model: StringResourceHolder): ViewType {
	override fun getViewType(): Int = R.layout.row_group_order_host_upsell_meal

	override fun getPayload() = model

	override fun toString() = "HostUpsellMealHeaderViewType(model=$model)"
}
