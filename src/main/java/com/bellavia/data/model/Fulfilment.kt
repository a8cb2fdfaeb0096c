/*
 * Parcelable pairing of a restaurant with a nullable delivery address; @Parcelize must support
 * both property types.
 */
package com.bellavia.data.model

import android.os.Parcelable
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.parcelize.Parcelize

@Parcelize
data class Fulfilment(
    val restaurant: Restaurant,
    val deliveryAddress: DeliveryAddress?
) : Parcelable
