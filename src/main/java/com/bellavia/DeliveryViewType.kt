package com.bellavia

import com.bellavia.ordering.R

/**
 * List row that binds a delivery address wrapper to row_delivery_address.
 */
data class DeliveryViewType(val model: DeliveryAddressWrapper) : ListItemType {
    override fun layoutId(): Int = R.layout.row_delivery_address
    override fun item(): Any = model
}
