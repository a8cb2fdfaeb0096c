/*
 * Holds one order as a Moshi-serialized analytics record. Each JSON key is mapped to a nullable
 * Kotlin property that defaults to null, and the keys mix camelCase and snake_case. Because
 * generateAdapter is on, AirshipOrderEventJsonAdapter reads and writes exactly these keys.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key may be absent or null in the JSON. The property diverTipRevenue is bound to the key
 * driverTipRevenue, and both tip counts are held as strings, not numbers.
 */
@JsonClass(generateAdapter = true)
data class AirshipOrderEvent(
    @Json(name = "totalRevenue")          val totalRevenue       : Double? = null,
    @Json(name = "buyer_type")            val buyerType          : String? = null,
    @Json(name = "crewTipCount")          val crewTipCount       : String? = null,
    @Json(name = "crewTipRevenue")        val crewTipRevenue     : Double? = null,
    @Json(name = "currency")              val currency           : String? = null,
    @Json(name = "driverTipCount")        val driverTipCount     : String? = null,
    @Json(name = "driverTipRevenue")      val diverTipRevenue    : Double? = null,
    @Json(name = "fee_total")             val feeTotal           : Double? = null,
    @Json(name = "orderId")               val orderId            : String? = null,
    @Json(name = "order_reservation_time") val orderTime        : String? = null,
    @Json(name = "order_type")            val orderType          : String? = null,
    @Json(name = "store_id")              val storeId            : Int?    = null,
    @Json(name = "subtotal")              val subtotal           : Double? = null,
    @Json(name = "tax")                   val tax                : Double? = null,
)
