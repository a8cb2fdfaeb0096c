package com.bellavia

/**
 * The rows of the order status screen's list; ArrivalViewModel.onClick tells them apart by type.
 */
sealed class OrderStatusItem

/** A delivery's progress row; its button opens the courier's tracking page. */
data class DeliveryStatusItem(val trackingUrl: String?) : OrderStatusItem()

/** A pickup order's progress row. */
class PickupStatusItem : OrderStatusItem()

/** The row shown once a pickup order is ready. */
class PickupReadyItem : OrderStatusItem()

/** The support row; without a contact the screen dials the built-in number. */
data class SupportItem(val supportContact: ContactInfo?) : OrderStatusItem()

/** The row that asks to rate the order. */
class RatingItem : OrderStatusItem()

/** The row shown when the order failed to load, with a retry button. */
class ErrorItem : OrderStatusItem()

/** A curbside order's row with the check-in button. */
class CurbsideItem : OrderStatusItem()
