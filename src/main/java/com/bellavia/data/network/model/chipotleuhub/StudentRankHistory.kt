package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field defaults to null, so any subset of keys, or an empty object, deserializes.
 */
@JsonClassMarker(generateAdapter = true)
data class StudentRankHistory(
    @ConfigField(name = "schoolYearName") val schoolYearName: String? = null,
    @ConfigField(name = "semesterStudentRanks") val semesterStudentRanks: List<SemesterStudentRank>? = null,
)
