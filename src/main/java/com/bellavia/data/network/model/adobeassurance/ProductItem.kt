package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * The SKU property keeps the uppercase JSON key name, and merchant variables map from the
 * underscore-prefixed key.
 */
@JsonClassMarker(generateAdapter = true)
data class ProductItem(
    @ConfigField(name = "quantity")
    val quantity: Int?,

    @ConfigField(name = "priceTotal")
    val priceTotal: Float?,

    @ConfigField(name = "name")
    val name: String?,

    @ConfigField(name = "SKU")
    val SKU: String?,

    @ConfigField(name = "_merchVars")
    val merchantVariables: MerchVars?
): Model()
