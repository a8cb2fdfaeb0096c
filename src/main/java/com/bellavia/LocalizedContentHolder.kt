package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import com.bellavia.CampusHubApi as ChipotleUHubApi

/**
 * The localized content of the campus-programme service that DefinitionAndInsetsLambda's case 12
 * builds (a single) from its content source and ChipotleUHubApi. [updates] streams the content it
 * holds; nothing is held (null) until content is loaded.
 */
class LocalizedContentHolder(
    val localizedContentSource: LocalizedContentSource,
    val chipotleUHubApi: ChipotleUHubApi,
) {
    val content: StateFlowHolder = MutableStateFlow(null)

    val updates: Flow<Any?> get() = content

    // The hub's content pieces for a region; a failed call emits null, which the collectors skip.
    fun streakSheet(region: String) =
        flow { emit(runCatching { chipotleUHubApi.fetchStreakBottomSheet(region).data.streaksBottomSheetList.items.firstOrNull() }.getOrNull()) }

    suspend fun rankingList(region: String) =
        runCatching { chipotleUHubApi.fetchStudentRankingBottomSheet(region).data.individualRankingListDto }.getOrNull()

    fun rankingSheet(region: String) = flow { emit(rankingList(region)?.items?.firstOrNull()) }

    fun contentBlock(region: String) =
        flow { emit(runCatching { chipotleUHubApi.fetchHubContentBlock(region).data.chipotleUHubContentListDto.items.firstOrNull() }.getOrNull()) }

    fun completedChallenge(region: String) =
        flow { emit(runCatching { chipotleUHubApi.fetchCompleteChallenge(region).data.campusChallengeCompleteList.items.firstOrNull() }.getOrNull()) }

    fun challengeDetails(region: String) =
        flow { emit(runCatching { chipotleUHubApi.fetchChallengeDetails(region).data.campusChallengeViewDetailsBottomSheetList.items.firstOrNull() }.getOrNull()) }
}
