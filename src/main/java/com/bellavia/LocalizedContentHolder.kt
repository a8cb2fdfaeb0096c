package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import com.bellavia.CampusHubApi

/**
 * The localized content of the campus-programme service that DefinitionAndInsetsLambda's case 12
 * builds (a single) from its content source and CampusHubApi. [updates] streams the content it
 * holds; nothing is held (null) until content is loaded.
 */
class LocalizedContentHolder(
    val localizedContentSource: LocalizedContentSource,
    val chipotleUHubApi: CampusHubApi,
) {
    val content: StateFlowHolder = MutableStateFlow(null)

    val updates: Flow<Any?> get() = content

    // The hub's content pieces for the source's region; a failed call emits null, which the collectors skip.
    fun streakSheet() =
        flow { emit(runCatching { chipotleUHubApi.fetchStreakBottomSheet(localizedContentSource.region()).data.streaksBottomSheetList.items.firstOrNull() }.getOrNull()) }

    suspend fun rankingList() =
        runCatching { chipotleUHubApi.fetchStudentRankingBottomSheet(localizedContentSource.region()).data.individualRankingListDto }.getOrNull()

    fun rankingSheet() = flow { emit(rankingList()?.items?.firstOrNull()) }

    fun contentBlock() =
        flow { emit(runCatching { chipotleUHubApi.fetchHubContentBlock(localizedContentSource.region()).data.chipotleUHubContentListDto.items.firstOrNull() }.getOrNull()) }

    fun completedChallenge() =
        flow { emit(runCatching { chipotleUHubApi.fetchCompleteChallenge(localizedContentSource.region()).data.campusChallengeCompleteList.items.firstOrNull() }.getOrNull()) }

    fun challengeDetails() =
        flow { emit(runCatching { chipotleUHubApi.fetchChallengeDetails(localizedContentSource.region()).data.campusChallengeViewDetailsBottomSheetList.items.firstOrNull() }.getOrNull()) }
}
