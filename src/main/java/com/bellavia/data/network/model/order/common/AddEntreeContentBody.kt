/*
 * Request item that names a menu item by id, with an optional customization id and a quantity that
 * defaults to 1.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AddEntreeContentBody(
    @Json(name = "menuItemId") val menuItemId: String,
    @Json(name = "customizationId") val customizationId: Int? = null,
    @Json(name = "quantity") val quantity: Int = 1,
)
