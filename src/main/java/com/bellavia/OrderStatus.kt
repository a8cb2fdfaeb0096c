package com.bellavia

/**
 * The pickup order's progress steps as PickUpProgressView shows them (step_1..step_3, labels by
 * ordinal): received, in the kitchen, ready. IN_KITCHEN and READY are the names the view uses; the
 * first step's name is inferred from the pickup "received" status strings.
 */
enum class OrderStatus {
    RECEIVED,
    IN_KITCHEN,
    READY,
}
