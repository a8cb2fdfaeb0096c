package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The delivery address card of the find-restaurant screen: the address, whether its delivery
 * estimate is loading, whether it can be chosen (false when the restaurant does not deliver there,
 * with the error to show), and the estimate in minutes (-1 while unknown) that the card turns into
 * an arrival time.
 */
data class DeliveryAddressState(
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val minutes: Int = -1,
    val address: DeliveryAddress? = null,
    val errorRes: Int? = null,
    val errorMessage: StringResourceHolder? = null
)
