/*
 * Lists order pickup states, each carrying an integer code; code 1 has no state.
 */
package com.bellavia.data.network.model.orderpickupstatus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderPickupStatus(val value: Int) {
    Unsupported(0),
    Submitted(2),
    InProgress(3),
    ReadyForPickup(4),
    Completed(5)
}
