package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only favoriteLocation, hasCampusChallenge, campusChallenge and schoolRank may be null or absent;
 * the other five fields are non-null in the constructor.
 */
@JsonClassMarker(generateAdapter = true)
data class ChipotleUHub(
	@ConfigField(name = "currentSemesterName") val currentSemesterName: String,
	@ConfigField(name = "schoolCodeId") val schoolCodeId: Int,
	@ConfigField(name = "rank") val rank: StudentRank,
	@ConfigField(name = "streak") val streak: StudentStreak,
	@ConfigField(name = "points") val points: Points,
	@ConfigField(name = "favoriteLocation") val favoriteLocation: FavoriteLocation?,
	@ConfigField(name = "hasCampusChallenge") val hasCampusChallenge: Boolean?,
	@ConfigField(name = "campusChallenge") val campusChallenge: CampusChallenge?,
	@ConfigField(name = "schoolRank") val schoolRank: List<SchoolRank>?
)
