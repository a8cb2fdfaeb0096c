package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
  generateAdapter = true,
)
/**
 * The current password is sent under the JSON name "password", not "currentPassword"; both fields
 * are required.
 */
data class ChangePasswordBody(
  @ConfigField(
    name = "password",
  )
  val currentPassword: String,
  @ConfigField(
    name = "newPassword",
  )
  val newPassword: String,
)
