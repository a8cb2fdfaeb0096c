/*
 * Holds mutable pending ordering and promotion ids, both empty by default.
 */
package com.bellavia

data class PendingOrderState(
    var pendingOrderingId: String = "",
    var pendingPromotionId: String = ""
)
