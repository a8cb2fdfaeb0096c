package com.bellavia

import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus

/**
 * OrderStatus2's companion: maps the kitchen's status onto a pickup order's step.
 */
class OrderStatusCompanion {
    /** The step of the kitchen's status (an OrderPickupStatus, or one named like a step); [default] for an unknown one. */
    fun fromKitchenStatus(kitchenStatus: Any?, default: OrderStatus2): OrderStatus2 = when (kitchenStatus) {
        OrderPickupStatus.Submitted -> OrderStatus2.RECEIVED
        OrderPickupStatus.InProgress -> OrderStatus2.PREPARING
        OrderPickupStatus.ReadyForPickup, OrderPickupStatus.Completed -> OrderStatus2.READY_FOR_PICKUP
        else -> OrderStatus2.values().firstOrNull { it.name.equals(kitchenStatus?.toString(), ignoreCase = true) } ?: default
    }
}
