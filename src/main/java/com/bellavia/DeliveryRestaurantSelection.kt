package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant

/** The restaurant and the delivery address a delivery order is started with (StartDeliveryOrderUseCase's input). */
data class DeliveryRestaurantSelection(val restaurant: Restaurant?, val deliveryAddress: DeliveryAddress?)
