package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

/** How a saved delivery address is named to the user: its nickname, else its street line. */
object DeliveryAddressLabels {
    fun label(address: DeliveryAddress): String = address.name ?: address.streetAddress1 ?: ""
}
