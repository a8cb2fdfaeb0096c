package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.bellavia.ErrorInfo
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * event and eventType have no defaults and are always required. Every other property defaults to
 * null when it is absent from the JSON. The Json names are the JSON keys, for example
 * "productListItems" for productItems.
 */
@JsonClassMarker(generateAdapter = true)
data class AdobeEvent(
    @Json(name = "event") val event: String,
    @Json(name = "eventType") val eventType: String,
    @Json(name = "isDelivery") val isDelivery: Boolean? = null,
    @Json(name = "productListItems") val productItems: List<ProductItem>? = null,
    @Json(name = "web") val web: Web? = null,
    @Json(name = "pageExtras") val pageExtras: Map<String, Any?>? = null,
    @Json(name = "mobileInteraction") val mobileInteraction: MobileInteraction? = null,
    @Json(name = "storeLocator") val storeLocator: StoreLocator? = null,
    @Json(name = "account") val account: Account? = null,
    @Json(name = "commerce") val commerce: Commerce? = null,
    @Json(name = "error") val error: ErrorInfo? = null,
    @Json(name = "mobile") val mobile: Mobile? = null,
    @Json(name = "under18") val under18: Int? = null,
    @Json(name = "optOutPers") val optOutPers: Int? = null
)
