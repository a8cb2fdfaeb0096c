/*
 * Pairs a delivery address with an AppCountry in one immutable value.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

data class DeliveryAddressWrapper(
    val deliveryAddress: DeliveryAddress,
    val baseCountry: AppCountry
)
