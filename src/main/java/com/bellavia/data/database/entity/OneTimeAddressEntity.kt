/*
 * Room row holding one optional delivery address under a caller-chosen Int id; a null address is
 * allowed.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

@Entity(tableName = "one_time_address")
data class OneTimeAddressEntity(
    val deliveryAddress: DeliveryAddress?,
    @PrimaryKey
    val id: Int,
)
