/*
 * Outermost background response holding one required "data" object.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenBackgroundResponse(
  val data: HomeScreenBackgroundDataDto,
)
