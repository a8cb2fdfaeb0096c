package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.CampusChallengeDTO
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
import com.bellavia.data.network.model.chipotleuhub.HtmlContent
import com.bellavia.data.network.model.chipotleuhub.IndividualRankingDto
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetDto

/** The hub landing list's header: the current semester's name, null while the hub failed. */
data class UHubHeaderItem(val semesterName: String?) : Spacing()

/** A rank of one digit: the top-rank card, with confetti for rank 1. */
data class RankResultView(val rankNumber: String, val percentileRank: String, val showConfetti: Boolean) : Spacing()

/** No rank to show yet (none, or six digits and more): the card that asks for an order. */
object OrderRankView : Spacing()

object RankErrorItem : Spacing()

object StreakErrorItem : Spacing()

object SchoolRankErrorItem : Spacing()

object PointsErrorItem : Spacing()

/** The rank of the student's school among the schools. */
data class SchoolRankItem(val rank: String) : Spacing()

/** The school ranks are known but empty. */
object NoSchoolRankItem : Spacing()

data class CampusChallengeDetails(
    val id: Long,
    val isEnrolled: Boolean,
    val title: String,
    val description: String,
    val subtitle: String,
    val dateLabel: String,
    val currentCount: Int,
    val targetCount: Int,
    val participantCount: Int,
)

data class CampusChallengeCard(
    val completed: Int,
    val target: Int,
    val details: CampusChallengeDetails,
    val dayOfWeek: String,
    val isCompleted: Boolean,
    val cardContent: CampusChallengeDTO,
)

data class ChallengeCardItem(val card: CampusChallengeCard) : Spacing()

/** What the badges card shows (BadgesState.badgesContent): loading, none earned, or the badges. */
sealed class BadgesViewState

object LoadingBadgesState : BadgesViewState()

data class EmptyBadgesState(val hasExtras: Boolean) : BadgesViewState()

data class LoadedBadgesState(val badges: List<*>, val hasExtras: Boolean) : BadgesViewState()

/** The hub screen's contents before its content requests answer: empty texts. */
object DefaultUHubData {
    val defaultStreakSheet = StreakBottomSheetDto("", "")
    val defaultRankingSheet = IndividualRankingDto("", "", null)
    val defaultChallengeCard = CampusChallengeDTO("", "")
    val defaultChallengeItem = CampusChallengeItem("", HtmlContent(null))
}
