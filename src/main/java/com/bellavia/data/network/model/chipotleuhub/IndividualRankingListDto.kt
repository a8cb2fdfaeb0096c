/*
 * Wraps the list of ranking entries sent under the required JSON key items.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class IndividualRankingListDto(
    @Json(name = "items") val items: List<IndividualRankingDto>
)
