/*
 * Immutable holder for one order's display fields. As a data class it gets value equality and
 * copy, which produce updated states.
 */
package com.bellavia

public data class OrderUIState(
   public val fulfilmentLabel: Int,
   public val time: String,
   public val meridian: String,
   public val action: ByteCodec,
   public val actionVisibility: Boolean,
   public val orderId: String,
   public val restaurantId: Int,
   public val deliveryTrackUrl: String
)
