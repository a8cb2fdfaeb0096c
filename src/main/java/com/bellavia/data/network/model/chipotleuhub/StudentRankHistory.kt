/*
 * Holds one school year's name with its list of semester ranks as a Moshi model; both fields are
 * optional and default to null.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StudentRankHistory(
    @Json(name = "schoolYearName") val schoolYearName: String? = null,
    @Json(name = "semesterStudentRanks") val semesterStudentRanks: List<SemesterStudentRank>? = null,
)
