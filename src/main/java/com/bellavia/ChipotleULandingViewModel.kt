package com.bellavia

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel as DialogViewModel

class ChipotleULandingViewModel(
    val context: AppContext,
    val navigator: NetworkInjection,
    val analytics: AnalyticsTracker5,
    val preferences: ValuePair,
    val rewardsRepo: RewardsRepository2,
    val sessionStore: ValueTuple,
    val campusRepo: NodeStatePair,
    val streakRepo: ComponentPair,
    val dispatcher: RewardsSync,
    val locationRepo: RankRepository,
    val challengeRepo: AchievementsLoader,
    val rewardsExchangeAction: RewardsExchangeAction,
) : DialogViewModel() {

    val uiState = ComposeHelpers.stateFlowOf(
        ChipotleUState(
            context,
            InitialLoadState,
            emptyList(),
            null,
            null,
            DefaultUHubData.defaultStreakSheet,
            DefaultUHubData.defaultRankingSheet,
            null,
            false,
            null,
            DefaultUHubData.defaultChallengeCard,
            null,
            null,
            DefaultUHubData.defaultChallengeItem,
            SectionState(null, null, null, false),
            ""
        )
    )
    val stateHolder = Dispatcher2(uiState)

    init {
        this.viewModelScope.launch(block = BottomNavTabSelection(this, null, 0))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 1))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 2))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 3))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 4))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 5))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 6))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 7))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 8))
        this.viewModelScope.launch(block = ChipotleULandingJob(this, null, 0))
    }

    fun buildUiItems(jd: ChipotleUState): ArrayList<Any> {
        val list = ArrayList<Any>()
        // A null showErrorContent yields an empty list and leaves the section state and location
        // label as they were.
        val showError = jd.showErrorContent ?: return list

        // On error the header has no name, every card is an error item, and the section shows
        // loading; the hub is never read.
        if (showError) {
            list.add(HeaderItem(null))
            list.add(RankErrorItem)
            list.add(StreakErrorItem)
            list.add(SchoolRankErrorItem)
            list.add(PointsErrorItem)
            uiState.update { it.copy(sectionState = it.sectionState.copy(display = SectionLoading)) }
            return list
        }

        val hub = jd.chipotleUHub ?: return list
        val favoriteLocation = hub.favoriteLocation
        val points = hub.points
        val campusChallenge = hub.campusChallenge
        list.add(HeaderItem(hub.firstName))

        // Single-digit ranks get the top-rank card, ranks of two to five digits the regular one
        val rank = hub.studentRank.rank
        val percentile = hub.studentRank.percentile
        // A null rank gives -1 and falls to the unavailable item, as do ranks of six or more
        // digits, such as 123456.
        val rankLength = rank?.toString()?.length ?: -1
        when {
            // A missing percentile becomes 0.0, which rangeLabel maps to "76". The flag is true
            // only for rank 1.
            rankLength == 1 -> list.add(TopRankItem(rank.toString(), rangeLabel(percentile ?: 0.0), rank == 1))
            rankLength in 2..5 -> list.add(RankItem(rank.toString(), rangeLabel(percentile ?: 0.0)))
            else -> list.add(RankUnavailableItem)
        }

        val streak = hub.studentStreak
        list.add(
            StreakItem(
                orZero(streak.currentStreak).toString(),
                orZero(streak.longestStreak).toString(),
                streak.currentStreakDays?.toString(),
                streak.longestStreakDays?.toString()
            )
        )

        val schoolRanks = hub.schoolRanks
        // A null list adds the error item, while an empty list adds the no-rank item.
        if (schoolRanks == null) {
            list.add(SchoolRankErrorItem)
        } else if (schoolRanks.isNotEmpty()) {
            val schoolRank = schoolRanks.firstOrNull { it.schoolId == hub.schoolCodeId }
            list.add(SchoolRankItem(schoolRank?.rank.toString()))
        } else {
            list.add(NoSchoolRankItem)
        }

        val challenge = campusChallenge?.challenge
        // Enrollment and challenge id are stored even when hasCampusChallenge is not true.
        uiState.update {
            it.copy(
                challengeEnrolled = challenge?.isEnrolled == true,
                challengeId = challenge?.id
            )
        }

        if (hub.hasCampusChallenge == true) {
            val dayOfWeek = try {
                // Only the first ten characters are parsed, as an ISO yyyy-MM-dd date. A missing
                // or shorter date throws and yields an empty label.
                LocalDate.parse((challenge?.date ?: "").substring(0, 10))
                    .dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
            } catch (e: Exception) {
                null
            } ?: ""
            // Float.roundToInt rounds halves up, so progress 2.5 shows as 3.
            val completed = (campusChallenge?.progress ?: 0f).roundToInt()
            val target = (campusChallenge?.goal ?: 0f).roundToInt()
            val isCompleted = BooleanUtils.isTrue(challenge?.completed)
            val cardContent = uiState.value.aemChallengeCardContent
            val dateLabel = try {
                val date = LocalDate.parse((challenge?.date ?: "").substring(0, 10))
                // This gives the short English month name, a space, and the day of month without
                // zero padding.
                date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + date.dayOfMonth
            } catch (e: Exception) {
                null
            } ?: ""
            // The participant count shown is capped at 999
            val participants = challenge?.participantCount ?: 0
            val details = ChallengeDetails(
                challenge?.id ?: 0L,
                challenge?.isEnrolled ?: false,
                challenge?.title ?: "",
                challenge?.description ?: "",
                challenge?.subtitle ?: "",
                dateLabel,
                challenge?.currentCount ?: 0,
                challenge?.targetCount ?: 0,
                if (participants > 999) 999 else challenge?.participantCount ?: 0
            )
            list.add(ChallengeCardItem(ChallengeCard(completed, target, details, dayOfWeek, isCompleted, cardContent)))
        }

        list.add(PointsItem(orZero(points.earned), orZero(points.pending), orZero(points.total)))

        // Items must be non-null whenever available is true, or the !! below throws.
        when (stateHolder.value.sectionState.available) {
            null -> uiState.update { it.copy(sectionState = it.sectionState.copy(display = SectionLoading)) }
            false -> uiState.update {
                it.copy(
                    sectionState = it.sectionState.copy(
                        display = SectionEmpty(stateHolder.value.sectionState.isExpanded)
                    )
                )
            }
            else -> uiState.update {
                it.copy(
                    sectionState = it.sectionState.copy(
                        display = SectionItems(
                            stateHolder.value.sectionState.items!!,
                            stateHolder.value.sectionState.isExpanded
                        )
                    )
                )
            }
        }

        // Two named cross streets are shown on separate lines, otherwise the location name
        uiState.update {
            val locationLabel = favoriteLocation?.crossStreets?.let { streets ->
                if (streets.size >= 2 && streets.all { street -> !street.name.isNullOrEmpty() }) {
                    streets.take(2).joinToString(" &\n") { street -> street.name.orEmpty() }
                } else {
                    null
                }
            } ?: favoriteLocation?.name ?: ""
            it.copy(locationLabel = locationLabel)
        }

        return list
    }

    companion object {
        /**
         * The closed ranges leave gaps, so 1.05, 0.05 and 150.0 all fall to "76", while 3.2 gives
         * "5".
         */
        fun rangeLabel(d: Double): String = when {
            d in 0.1..1.0 -> "1"
            d in 1.1..5.0 -> "5"
            d in 5.1..10.0 -> "10"
            d in 10.1..25.0 -> "25"
            d in 25.1..50.0 -> "50"
            d in 50.1..75.0 -> "75"
            d in 75.1..100.0 -> "100"
            else -> "76" // default fallback bucket
        }

    }
}
