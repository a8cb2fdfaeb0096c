package com.bellavia.data.network.model.charity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.data.network.model.common.ImageSource

/**
 * Type Definition: CharitableCampaign
 */
@JsonClass(generateAdapter = true)

data class CharitableCampaign(

  /**
   * Charitable Campaign Id
   */
    @Json(name = "campaignId")
  val campaignId: String?,
    @Json(name = "campaignName")
  val campaignName: String?,
  
  /**
   * Name of Charity
   */
    @Json(name = "charityName")
  val charityName: String?,
    @Json(name = "charityDescription")
  val charityDescription: String?,
    @Json(name = "charityDescriptionShort")
  val charityDescriptionShort: String?,
  
  /**
   * Charitable Campaign country code
   */
    @Json(name = "countryCode")
  val countryCode: String?,
  
  /**
   * Type of donation
   */
    @Json(name = "donationType")
  val donationType: String?,
    @Json(name = "fixedAmount")
  val fixedAmount: Double?,
  
  /**
   * Charity Image Sources
   */
    @Json(name = "images")
  val images: List<ImageSource> = listOf(),
  
  /**
   * Charity Link
   */
    @Json(name = "learnMoreURL")
  val learnMoreURL: String?)
