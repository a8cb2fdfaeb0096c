/*
 * Carries a customer update reply: an optional message and category, plus validation errors that
 * default to an empty list when the key is absent.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.core.common.model.ValidationError

@JsonClassMarker(
  generateAdapter = true,
)
data class CustomerUpdateResponse(
  @Json(
    name = "message",
  )
  val message: String?,
  @Json(
    name = "category",
  )
  val category: String?,
  @Json(
    name = "validationErrors",
  )
  val validationErrors: List<ValidationError> = emptyList(),
)
