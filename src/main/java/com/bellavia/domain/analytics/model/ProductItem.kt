/*
 * Holds one product entry for analytics JSON, with each property bound to the key named in its
 * @Json annotation; the four upsell fields default to null, so their keys may be left out.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated ProductItemJsonAdapter rather than
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ProductItem(
    @Json(name = "_merchVars") val merchantVariables: MerchantVariables,
    @Json(name = "name") val name: String,
    @Json(name = "priceTotal") val priceTotal: Double?,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "SKU") val sku: String,
    @Json(name = "upsellAddToBag") val upsellAddToBag: Int? = null,
    @Json(name = "upsellCheckout") val upsellCheckout: Int? = null,
    @Json(name = "upsellOrder") val upsellOrder: Int? = null,
    @Json(name = "upsellAmount") val upsellAmount: Double? = null,
    @Json(name = "productAddMethod") val productAddMethod: String?
)
