package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Supplies the host upsell meal row layout, with the holder as its model.
 */
data class HostUpsellMealViewType(private val model: StringResourceHolder): ListItemType {
	override val layoutId: Int
		get() = R.layout.row_group_order_host_upsell_meal

	override fun getModel() = model

	/**
	 * The printed name differs from the class name.
	 */
	override fun toString() = "HostUpsellMealHeaderViewType(model=$model)"
}
