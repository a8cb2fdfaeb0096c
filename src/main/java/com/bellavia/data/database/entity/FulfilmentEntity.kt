/*
 * Room row holding a restaurant and an optional delivery address under an Int id; the address
 * column may be null, but the restaurant column may not.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant

@Entity(tableName = "fulfilment")
data class FulfilmentEntity(
    val restaurant: Restaurant,
    val deliveryAddress: DeliveryAddress?,
    @PrimaryKey
    val id: Int,
)
