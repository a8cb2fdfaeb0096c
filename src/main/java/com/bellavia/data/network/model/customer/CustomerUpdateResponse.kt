package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.core.common.model.ValidationError

@JsonClassMarker(
  generateAdapter = true,
)
/**
 * validationErrors defaults to an empty list when the key is absent, so callers never see null for
 * it.
 */
data class CustomerUpdateResponse(
  @ConfigField(
    name = "message",
  )
  val message: String?,
  @ConfigField(
    name = "category",
  )
  val category: String?,
  @ConfigField(
    name = "validationErrors",
  )
  val validationErrors: List<ValidationError> = emptyList(),
)
