package com.bellavia

/**
 * Event sent when a group order starts; menu info may be null.
 */
public data class Initiated(
        val orderMenuInfo: OrderAndMenuInfo?,
    ) : NamedEvent("GroupOrder.Initiated")
