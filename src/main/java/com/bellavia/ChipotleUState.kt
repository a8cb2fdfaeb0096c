/*
 * Immutable screen state for the hub view, combining context, hub data, bottom-sheet responses,
 * content blocks and badge state in one value.
 */
package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.CampusChallengeDTO
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import com.bellavia.data.network.model.chipotleuhub.IndividualRankingDto
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetDto
import com.bellavia.Spacing

/**
 * Of all the parameters, only toolbarState has a default, 0f. The generated equals and copy cover
 * every field, so any change to a field produces a distinct state.
 */
data class ChipotleUState(
    val appContext: AppContext,
    val globalState: GlobalState,
    val toolbarState: Float = 0f,
    val mainContent: List<Spacing>,
    val showErrorContent: Boolean?,
    val chipotleUHub: ChipotleUHub?,
    val streakBottomSheetResponse: StreakBottomSheetDto,
    val individualRankingBottomSheetResponse: IndividualRankingDto,
    val aemCardContent: ContentBlockState?,
    val orderedBefore: Boolean,
    val campaignId: Long?,
    val aemChallengeCardContent: CampusChallengeDTO,
    val termsTitle: String?,
    val termsDescription: String?,
    val campusChallengeDetailsResponse: CampusChallengeItem,
    val badgesState: BadgesState,
    val streetsString: String
)
