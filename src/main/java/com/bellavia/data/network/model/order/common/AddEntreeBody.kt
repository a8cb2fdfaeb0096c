/*
 * Request body for adding a menu item with its contents; Kotlin callers that omit quantity or
 * isUpSell get 1 and false.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddEntreeBody(
    @Json(name = "menuItemId")
    val menuItemId: String,
    @Json(name = "contents")
    val contents: List<AddEntreeContentBody>,
    @Json(name = "quantity")
    val quantity: Int = 1,
    @Json(name = "isUpSell")
    val isUpSell: Boolean = false
)
