package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * Wire names come from Json; productItems is read and written under "productListItems".
 */
@JsonClassMarker(generateAdapter = true)
data class Xdm(
   @Json(name = "account") val account: Account?,
   @Json(name = "eventType") val eventType: String?,
   @Json(name = "storeLocator") val storeLocator: StoreLocator?,
   @Json(name = "commerce") val commerce: Commerce?,
   @Json(name = "mobileInteraction") val mobileInteraction: MobileInteraction?,
   @Json(name = "web") val web: Web?,
   @Json(name = "productListItems") val productItems: List<ProductItem>?,
   @Json(name = "mobile") val mobile: Mobile?
): Model()
