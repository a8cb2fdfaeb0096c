/*
 * Top-level response holding the required data object of type IndividualRankingBottomSheetDataDto.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StudentIndividualRankingBottomSheetResponse(
    val data: IndividualRankingBottomSheetDataDto
)
