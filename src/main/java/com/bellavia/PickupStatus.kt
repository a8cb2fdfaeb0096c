package com.bellavia

/**
 * A pickup order's progress on the order status screen, in step order.
 */
enum class PickupStatus {
    RECEIVED,
    IN_KITCHEN,
    READY_FOR_PICKUP;

    companion object {
        /** The step named like the kitchen's status; [default] for an unknown one. */
        @JvmStatic
        fun fromKitchenStatus(kitchenStatus: Any?, default: PickupStatus): PickupStatus =
            values().firstOrNull { it.name.equals(kitchenStatus?.toString(), ignoreCase = true) } ?: default
    }
}
