/*
 * Holds one product line for JSON, with every field nullable.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * The JSON keys SKU and _merchVars map to SKU and merchantVariables, and ProductItemJsonAdapter
 * uses the same names.
 */
@JsonClassMarker(generateAdapter = true)
data class ProductItem(
    @Json(name = "quantity")
    val quantity: Int?,

    @Json(name = "priceTotal")
    val priceTotal: Float?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "SKU")
    val SKU: String?,

    @Json(name = "_merchVars")
    val merchantVariables: MerchVars?
): Model()
