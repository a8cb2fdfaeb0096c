/*
 * Wraps the content list found under the JSON key hubContentBlockList. The property is non-null,
 * so that key is required.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ChipotleUHubDataDto(
    @Json(name = "hubContentBlockList")
    val chipotleUHubContentListDto: ChipotleUHubContentListDto
)
