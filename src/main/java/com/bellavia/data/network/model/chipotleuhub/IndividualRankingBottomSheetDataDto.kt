/*
 * Wraps the individual ranking list found under the key studentIndividualRankingBottomSheetList.
 * The property is non-null, so that key must be present.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class IndividualRankingBottomSheetDataDto(
    @Json(name = "studentIndividualRankingBottomSheetList")
    val individualRankingListDto: IndividualRankingListDto
)
