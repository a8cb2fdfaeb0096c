package com.bellavia.data.network.model.charity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Type Definition: AddCharitableCampaignBody
 */
@JsonClass(generateAdapter = true)

data class AddCharitableCampaignBody(

  /**
   * Charitable Campaign Id
   */
    @Json(name = "charitableCampaignId")
  val charitableCampaignId: String,
  
  /**
   * Charitable Campaign country code
   */
    @Json(name = "countryCode")
  val countryCode: String)
