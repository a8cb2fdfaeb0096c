package com.bellavia

/**
 * OrderStatus2's companion: maps the kitchen's status onto a pickup order's step.
 */
class OrderStatusCompanion {
    /** The step named like the kitchen's status; [default] for an unknown one. */
    fun fromKitchenStatus(kitchenStatus: Any?, default: OrderStatus2): OrderStatus2 =
        OrderStatus2.values().firstOrNull { it.name.equals(kitchenStatus?.toString(), ignoreCase = true) } ?: default
}
