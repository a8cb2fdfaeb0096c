package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.bellavia.ErrorInfo
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * event and eventType have no defaults and are always required. Every other property defaults to
 * null when it is absent from the JSON. The ConfigField names are the JSON keys, for example
 * "productListItems" for productItems.
 */
@JsonClassMarker(generateAdapter = true)
data class AdobeEvent(
    @ConfigField(name = "event") val event: String,
    @ConfigField(name = "eventType") val eventType: String,
    @ConfigField(name = "isDelivery") val isDelivery: Boolean? = null,
    @ConfigField(name = "productListItems") val productItems: List<ProductItem>? = null,
    @ConfigField(name = "web") val web: Web? = null,
    @ConfigField(name = "pageExtras") val pageExtras: Map<String, Any?>? = null,
    @ConfigField(name = "mobileInteraction") val mobileInteraction: MobileInteraction? = null,
    @ConfigField(name = "storeLocator") val storeLocator: StoreLocator? = null,
    @ConfigField(name = "account") val account: Account? = null,
    @ConfigField(name = "commerce") val commerce: Commerce? = null,
    @ConfigField(name = "error") val error: ErrorInfo? = null,
    @ConfigField(name = "mobile") val mobile: Mobile? = null,
    @ConfigField(name = "under18") val under18: Int? = null,
    @ConfigField(name = "optOutPers") val optOutPers: Int? = null
)
