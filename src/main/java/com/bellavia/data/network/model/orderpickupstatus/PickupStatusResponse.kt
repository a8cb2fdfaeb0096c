package com.bellavia.data.network.model.orderpickupstatus

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus as PickupStatus

/**
 * Status and displayStatus are required; the pickup time, timestamp and bag count may be absent or
 * null.
 */
@JsonClassMarker(generateAdapter = true)
data class PickupStatusResponse(
    @ConfigField(name = "status") val status: PickupStatus,
    @ConfigField(name = "displayStatus") val displayStatus: PickupStatus,
    @ConfigField(name = "promisedPickupTime") val promisedPickupTime: String?,
    @ConfigField(name = "statusTimestamp") val statusTimestamp: String?,
    @ConfigField(name = "bagCount") val bagCount: Int?
)
