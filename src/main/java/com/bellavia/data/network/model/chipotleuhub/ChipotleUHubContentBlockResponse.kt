/*
 * Wraps the content data object under a single required "data" key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ChipotleUHubContentBlockResponse(val data: ChipotleUHubDataDto)
