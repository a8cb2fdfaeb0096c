/*
 * Pairs a required order id and Order with an optional favorite name. Only favoriteName may be
 * null in the JSON that OrderWrapperJsonAdapter reads.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.data.network.model.order.order.Order

@JsonClass(generateAdapter = true)
data class OrderWrapper(
  @Json(name = "favoriteName")
  val favoriteName: String?,
  @Json(name = "orderId")
  val orderId: String,
  @Json(name = "order")
  val order: Order
)
