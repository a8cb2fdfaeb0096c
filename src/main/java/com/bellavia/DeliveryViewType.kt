/*
 * A list item whose view type is the delivery address row layout id and whose payload is the
 * wrapped address.
 */
package com.bellavia

import com.bellavia.ordering.R

data class DeliveryViewType(val model: DeliveryAddressWrapper) : ViewType {
    override fun getViewType(): Int = R.layout.row_delivery_address
    override fun getPayload(): Any = model
}
