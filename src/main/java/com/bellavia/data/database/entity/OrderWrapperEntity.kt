/*
 * Room row storing an order wrapper together with an order history mode, keyed by a caller-chosen
 * Int id.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper

@Entity(tableName = "order_wrapper")
data class OrderWrapperEntity(
    @PrimaryKey
    val id: Int,
    val orderWrapper: OrderWrapper,
    val orderHistoryMode: OrderHistoryMode,
)
