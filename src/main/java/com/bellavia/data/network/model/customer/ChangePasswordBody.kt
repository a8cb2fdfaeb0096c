/*
 * Holds the current and new password sent as one JSON object, keyed "password" and "newPassword".
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
  generateAdapter = true,
)
data class ChangePasswordBody(
  @Json(
    name = "password",
  )
  val currentPassword: String,
  @Json(
    name = "newPassword",
  )
  val newPassword: String,
)
