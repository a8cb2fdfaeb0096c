/*
 * Keeps the state of a student rewards hub screen in one MutableStateFlow and turns a loaded hub
 * snapshot into an ordered list of display items. At construction it launches one bottom-tab
 * selection task and nine collector tasks in the view model's scope. buildUiItems builds the list
 * in a fixed order: header, rank, streak, school rank, an optional challenge card, then points.
 * While building, it writes challenge flags, badge content and a location label back into the same
 * state flow. The companion's rangeLabel maps a percentile to the bucket text shown beside a rank.
 */
package com.bellavia

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.bellavia.NumberUtils.orZero
import com.bellavia.BadgesState
import com.bellavia.Spacing
import com.bellavia.UHubHeaderItem
import com.bellavia.RankResultView
import com.bellavia.StudentRankDoubleDigit
import com.bellavia.OrderRankView
import com.bellavia.StudentStreakState
import com.bellavia.PointsTicket
import com.bellavia.CampusChallengeDetails
import com.bellavia.CampusChallengeCard
import com.bellavia.LoadingBadgesState
import com.bellavia.EmptyBadgesState
import com.bellavia.LoadedBadgesState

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
) : BaseViewModel() {

    /**
     * Starts in GlobalState.Loading with defaults. Its badge state is built from nulls and false,
     * so a first successful build reaches the loading branch of the badge switch unless something
     * else has set the flag.
     */
    val uiState = MutableStateFlow(
        ChipotleUState(
            context,
            GlobalState.Loading,
            0f,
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
            BadgesState(null, null, null, false),
            ""
        )
    )
    /**
     * Read-only view of uiState. Because it is the same flow, reads through it inside buildUiItems
     * see any updates made earlier in that call.
     */
    val stateHolder = uiState.asStateFlow()

    /**
     * Each task runs in its own coroutine in viewModelScope, so they proceed concurrently and stop
     * when the scope is cleared. The collector with index 0 is launched last.
     */
    init {
        this.viewModelScope.launch { BottomNavTabSelection(this@ChipotleULandingViewModel, 0).run() }
        this.viewModelScope.launch { with(ScreenStateCollector(1, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(2, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(3, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(4, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(5, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(6, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(7, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(8, this@ChipotleULandingViewModel)) { invoke() } }
        this.viewModelScope.launch { with(ScreenStateCollector(0, this@ChipotleULandingViewModel)) { invoke() } }
    }

    fun buildUiItems(jd: ChipotleUState): ArrayList<Spacing> {
        val list = ArrayList<Spacing>()
        // A null flag yields an empty list, so nothing renders until the error state is known.
        val showError = jd.showErrorContent ?: return list

        if (showError) {
            list.add(UHubHeaderItem(null))
            list.add(RankErrorItem)
            list.add(StreakErrorItem)
            list.add(SchoolRankErrorItem)
            list.add(PointsErrorItem)
            // On the error path, only the badge content is written. Challenge flags and the
            // location label keep their previous values.
            uiState.update { it.copy(badgesState = it.badgesState.copy(badgesContent = LoadingBadgesState)) }
            return list
        }

        // Without hub data the list stays empty, even when the error flag is false.
        val hub = jd.chipotleUHub ?: return list
        val favoriteLocation = hub.favoriteLocation
        val points = hub.points
        val campusChallenge = hub.campusChallenge
        list.add(UHubHeaderItem(hub.currentSemesterName))

        // Single-digit ranks get the top-rank card, ranks of two to five digits the regular one
        val rank = hub.rank.absoluteRank
        val percentile = hub.rank.percentileRank
        // A null rank gives -1 and falls to OrderRankView. For example, rank 7 has length 1 and
        // takes the top card, 42 has length 2, and 123456 has length 6 and falls through. A
        // negative rank such as -5 prints as two characters and uses the double-digit card.
        val rankLength = rank?.toString()?.length ?: -1
        when {
            // The last argument is true only for rank 1. A null percentile becomes 0.0, which
            // rangeLabel maps to "76".
            rankLength == 1 -> list.add(RankResultView(rank.toString(), rangeLabel(percentile ?: 0.0), rank == 1))
            rankLength in 2..5 -> list.add(StudentRankDoubleDigit(rank.toString(), rangeLabel(percentile ?: 0.0)))
            else -> list.add(OrderRankView)
        }

        // Current streaks go through orZero, while the maximums stay null when absent instead of
        // becoming text.
        val streak = hub.streak
        list.add(
            StudentStreakState(
                orZero(streak.currentDaily).toString(),
                orZero(streak.currentWeekly).toString(),
                streak.maxDaily?.toString(),
                streak.maxWeekly?.toString()
            )
        )

        // Three cases: a null list shows an error item, a non-empty list is searched for the hub's
        // own school, and an empty list shows NoSchoolRankItem.
        val schoolRanks = hub.schoolRank
        if (schoolRanks == null) {
            list.add(SchoolRankErrorItem)
        } else if (schoolRanks.isNotEmpty()) {
            val schoolRank = schoolRanks.firstOrNull { it.schoolCodeId == hub.schoolCodeId }
            // If no entry matches or its rank is null, the nullable toString passes the text
            // "null" to the item.
            list.add(SchoolRankItem(schoolRank?.absoluteRank.toString()))
        } else {
            list.add(NoSchoolRankItem)
        }

        val challenge = campusChallenge?.challenge
        // orderedBefore is true only when activated is exactly true. Both fields are written even
        // when the hub has no campus challenge.
        uiState.update {
            it.copy(
                orderedBefore = challenge?.activated == true,
                campaignId = challenge?.campaignId
            )
        }

        // The card appears only when the flag is exactly true; null or false skips it.
        if (hub.hasCampusChallenge == true) {
            // Parses the first ten characters of endDate as an ISO yyyy-MM-dd date. A missing or
            // shorter string makes substring throw, and a bad date makes parse throw; either way
            // the label is empty. On success it gives the full English weekday name.
            val dayOfWeek = try {
                LocalDate.parse((challenge?.endDate ?: "").substring(0, 10))
                    .dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
            } catch (e: Exception) {
                null
            } ?: ""
            // Completion percentages are rounded to the nearest whole number, and a missing value
            // counts as 0.
            val completed = (campusChallenge?.homeCompletitionPercentage ?: 0f).roundToInt()
            val target = (campusChallenge?.rivalCompletitionPercentage ?: 0f).roundToInt()
            val isCompleted = BooleanUtils.isTrue(challenge?.isChallengeCompleted)
            // Card content comes from the current flow value, not from the snapshot passed in.
            val cardContent = uiState.value.aemChallengeCardContent
            // Uses the same ten-character parse as the weekday label, producing the abbreviated
            // English month, a space and the unpadded day of the month.
            val dateLabel = try {
                val date = LocalDate.parse((challenge?.endDate ?: "").substring(0, 10))
                date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + date.dayOfMonth
            } catch (e: Exception) {
                null
            } ?: ""
            // The participant count shown is capped at 999
            val participants = challenge?.points ?: 0
            // The participant figure is read from challenge.points. For example, 1500 is shown as
            // 999, 400 stays 400, and null becomes 0.
            val details = CampusChallengeDetails(
                challenge?.campaignId ?: 0L,
                challenge?.activated ?: false,
                challenge?.title ?: "",
                challenge?.description ?: "",
                challenge?.terms ?: "",
                dateLabel,
                challenge?.stepsCompleted ?: 0,
                challenge?.steps ?: 0,
                if (participants > 999) 999 else challenge?.points ?: 0
            )
            list.add(ChallengeCardItem(CampusChallengeCard(completed, target, details, dayOfWeek, isCompleted, cardContent)))
        }

        list.add(PointsTicket(orZero(points.basePoints), orZero(points.bonusPoints), orZero(points.extrasPoints)))

        // Null means still loading, false means no badges (hasExtras is kept), and true means
        // loaded. The loaded branch requires badgesList to be non-null whenever the flag is true,
        // since !! throws otherwise.
        when (stateHolder.value.badgesState.badgesListState) {
            null -> uiState.update { it.copy(badgesState = it.badgesState.copy(badgesContent = LoadingBadgesState)) }
            false -> uiState.update {
                it.copy(
                    badgesState = it.badgesState.copy(
                        badgesContent = EmptyBadgesState(stateHolder.value.badgesState.hasExtras)
                    )
                )
            }
            else -> uiState.update {
                it.copy(
                    badgesState = it.badgesState.copy(
                        badgesContent = LoadedBadgesState(
                            stateHolder.value.badgesState.badgesList!!,
                            stateHolder.value.badgesState.hasExtras
                        )
                    )
                )
            }
        }

        // Two named cross streets are shown on separate lines, otherwise the location name
        uiState.update {
            // For example, streets "Main" and "Oak" give "Main &\nOak", and with three streets
            // only the first two are joined. all() checks every street, so one empty name anywhere
            // falls back to addressLine, and then to "".
            val locationLabel = favoriteLocation?.crossStreets?.let { streets ->
                if (streets.size >= 2 && streets.all { street -> !street.crossStreet.isNullOrEmpty() }) {
                    streets.take(2).joinToString(" &\n") { street -> street.crossStreet.orEmpty() }
                } else {
                    null
                }
            } ?: favoriteLocation?.addressLine ?: ""
            it.copy(streetsString = locationLabel)
        }

        return list
    }

    companion object {
        /**
         * The ranges are closed and leave gaps, so values such as 0.05, 1.05, 50.05 or anything
         * above 100 fall to "76". For example, 3.0 maps to "5" and 60.0 maps to "75".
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
