/*
 * Named event GroupOrder.Initiated, carrying optional order and menu info.
 */
package com.bellavia

public data class GroupOrderInitiated(
        val orderMenuInfo: OrderAndMenuInfo?,
    ) : NamedEvent("GroupOrder.Initiated")
