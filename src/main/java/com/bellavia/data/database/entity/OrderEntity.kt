/*
 * Room row caching one order under its String id, alongside its status and a cache-date string. It
 * also keeps per-order tracking and display state: upsell meal, last and previous delivery
 * statuses, rewards status, rating and notification flags, vehicle info and group-order
 * participation.
 */
package com.bellavia.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.order.order.Order

/**
 * The Kotlin defaults apply only to constructor calls and are not SQL column defaults. Because
 * "order" is an SQL keyword, hand-written queries must quote this table name.
 */
@Entity(tableName = "order")
data class OrderEntity(
    @PrimaryKey
    val id: String,
    val order: Order,
    val status: OrderStatus,
    val cacheDate: String?,
    val currentUpsellMealId: String? = null,
    val lastSeenDeliveryStatus: String? = null,
    val previousDeliveryStatus: String? = null,
    val orderRewardsStatus: OrderStatusRewards = OrderStatusRewards.SHOW,
    val isRated: Boolean = false,
    val isNotificationShown: Boolean = false,
    val hasPreviewedBottomSheet: Boolean = false,
    val vehicleInfo: VehicleInfo? = null,
    // Whether the user is a participant in a group order
    val isGroupOrderParticipant: Boolean = false,
    @ColumnInfo(name = "participantMealIds")
    val participantMealIds: List<*>? = null
    )
