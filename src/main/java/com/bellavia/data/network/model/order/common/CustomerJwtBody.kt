/*
 * Body holding a single required string, newCustomerJwt, with no default.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CustomerJwtBody(
    @Json(name = "newCustomerJwt")
    val newCustomerJwt: String
)
