/*
 * Models the hub's summary payload, where semester name, school code, rank, streak and points are
 * required, and favorite location, the challenge flag, the campus challenge and the school rank
 * list may be null.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * With a Kotlin adapter, a missing or null value for any non-nullable property fails parsing.
 */
@JsonClassMarker(generateAdapter = true)
data class ChipotleUHub(
	@Json(name = "currentSemesterName") val currentSemesterName: String,
	@Json(name = "schoolCodeId") val schoolCodeId: Int,
	@Json(name = "rank") val rank: StudentRank,
	@Json(name = "streak") val streak: StudentStreak,
	@Json(name = "points") val points: Points,
	@Json(name = "favoriteLocation") val favoriteLocation: FavoriteLocation?,
	@Json(name = "hasCampusChallenge") val hasCampusChallenge: Boolean?,
	@Json(name = "campusChallenge") val campusChallenge: CampusChallenge?,
	@Json(name = "schoolRank") val schoolRank: List<SchoolRank>?
)
