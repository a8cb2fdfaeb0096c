/*
 * Holds a decoded pickup-status payload: two required OrderPickupStatus values and three optional
 * fields, a promised time, a status timestamp and a bag count, each bound to its JSON key by
 * @Json.
 */
package com.bellavia.data.network.model.orderpickupstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus

@JsonClassMarker(generateAdapter = true)
data class PickupStatusResponse(
    @Json(name = "status") val status: OrderPickupStatus,
    @Json(name = "displayStatus") val displayStatus: OrderPickupStatus,
    @Json(name = "promisedPickupTime") val promisedPickupTime: String?,
    @Json(name = "statusTimestamp") val statusTimestamp: String?,
    @Json(name = "bagCount") val bagCount: Int?
)
