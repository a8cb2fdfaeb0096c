/*
 * Wraps a required list of content blocks under the JSON key "items".
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ChipotleUHubContentListDto(
	val items: List<ChipotleUHubContentBlockDto>,
)
