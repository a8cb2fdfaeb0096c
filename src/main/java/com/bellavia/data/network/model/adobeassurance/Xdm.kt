package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * Wire names come from ConfigField; productItems is read and written under "productListItems".
 */
@JsonClassMarker(generateAdapter = true)
data class Xdm(
   @ConfigField(name = "account") val account: Account?,
   @ConfigField(name = "eventType") val eventType: String?,
   @ConfigField(name = "storeLocator") val storeLocator: StoreLocator?,
   @ConfigField(name = "commerce") val commerce: Commerce?,
   @ConfigField(name = "mobileInteraction") val mobileInteraction: MobileInteraction?,
   @ConfigField(name = "web") val web: Web?,
   @ConfigField(name = "productListItems") val productItems: List<ProductItem>?,
   @ConfigField(name = "mobile") val mobile: Mobile?
): Model()
