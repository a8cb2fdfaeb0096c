/*
 * Holds the background list that the JSON key "homescreenBackgroundNonOrderFlowList" fills into
 * the property homeScreenBackgroundList.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenBackgroundDataDto(
  @Json(name = "homescreenBackgroundNonOrderFlowList")
  val homeScreenBackgroundList: HomeScreenBackgroundListDto,
)
