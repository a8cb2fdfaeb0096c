/*
 * Describes a customer's college details: school name and graduation date may be null, while the
 * student status must be present.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

@JsonClassMarker(
  generateAdapter = true,
)
data class CollegeU(
  @Json(
    name = "schoolName",
  )
  val schoolName: String?,
  @Json(
    name = "graduationDate",
  )
  val graduationDate: Date?,
  @Json(
    name = "studentStatus",
  )
  val studentStatus: String,
)
