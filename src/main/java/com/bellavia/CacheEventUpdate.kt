package com.bellavia

/**
 * The submitted order's fulfilment changed to delivery (kind 21: a delivery change with the order's
 * products); [menu] is the order with its menu. SubmitOrderUseCase2 tracks it. Sent to Adobe only.
 */
class CacheEventUpdate(val menu: OrderAndMenuInfo) : CacheEvent("DeliveryChange")

/** The submitted order's fulfilment is pickup (kind 21: a pickup change). */
object CacheEventNone : CacheEvent("PickupChange")
