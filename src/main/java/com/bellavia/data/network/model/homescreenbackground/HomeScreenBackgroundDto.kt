/*
 * Describes one background entry whose properties are all nullable, so absent keys leave them
 * null. The JSON keys "ctaDestinationInMobile" and "analyticsLinkCategory" map to the differently
 * named properties ctaDestinationMobile and linkCategory.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenBackgroundDto(
  @Json(name = "subTitle")
  val subTitle: String?,
  @Json(name = "titleLine1")
  val titleLine1: String?,
  @Json(name = "titleLine2")
  val titleLine2: String?,
  @Json(name = "cta")
  val cta: String?,
  @Json(name = "ctaDestinationInMobile")
  val ctaDestinationMobile: String?,
  @Json(name = "image")
  val image: HomeScreenBackgroundImageDto?,
  @Json(name = "analyticsLinkCategory")
  val linkCategory: String?,
)
