package com.bellavia

import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus

/** A pickup order's kitchen status (PickupStatusFetcher) and its step number, read as the queue position. */
data class KitchenStatusResult(
    val status: OrderPickupStatus,
    val position: Int,
)
