/*
 * Named event GroupOrder.Completed, carrying the order and menu info.
 */
package com.bellavia

public data class GroupOrderCompleted(
    public val orderMenuInfo: OrderAndMenuInfo
) : NamedEvent("GroupOrder.Completed") {
  override fun toString(): String = "Completed(orderMenuInfo=$orderMenuInfo)"
}
