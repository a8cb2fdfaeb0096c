package com.bellavia

/**
 * The progress the order status screen shows: a delivery's status or a pickup order's status.
 */
sealed class ArrivalProgress

data class DeliveryProgress(val status: DeliveryStatus) : ArrivalProgress()

data class PickupProgress(val status: Any?) : ArrivalProgress()

fun deliveryProgressOf(status: DeliveryStatus): ArrivalProgress = DeliveryProgress(status)

fun pickupProgressOf(status: Any?): ArrivalProgress = PickupProgress(status)
