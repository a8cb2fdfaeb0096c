package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

@JsonClassMarker(
  generateAdapter = true,
)
/**
 * Only studentStatus is required; schoolName and graduationDate may be absent or null.
 */
data class CollegeU(
  @ConfigField(
    name = "schoolName",
  )
  val schoolName: String?,
  @ConfigField(
    name = "graduationDate",
  )
  val graduationDate: Date?,
  @ConfigField(
    name = "studentStatus",
  )
  val studentStatus: String,
)
