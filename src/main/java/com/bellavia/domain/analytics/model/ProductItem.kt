package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as aw7
import com.squareup.moshi.JsonClass as uw7

/**
 * JSON keys come from each field's name annotation, so "_merchVars" and "SKU" differ from the
 * Kotlin names. Only the four upsell fields have defaults; priceTotal and productAddMethod are
 * nullable but must still be passed.
 */
@uw7(generateAdapter = true)
data class ProductItem(
    @aw7(name = "_merchVars") val merchantVariables: MerchantVariables,
    @aw7(name = "name") val name: String,
    @aw7(name = "priceTotal") val priceTotal: Double?,
    @aw7(name = "quantity") val quantity: Int,
    @aw7(name = "SKU") val sku: String,
    @aw7(name = "upsellAddToBag") val upsellAddToBag: Int? = null,
    @aw7(name = "upsellCheckout") val upsellCheckout: Int? = null,
    @aw7(name = "upsellOrder") val upsellOrder: Int? = null,
    @aw7(name = "upsellAmount") val upsellAmount: Double? = null,
    @aw7(name = "productAddMethod") val productAddMethod: String?
)
