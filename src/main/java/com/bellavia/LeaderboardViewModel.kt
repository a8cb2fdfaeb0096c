/*
 * Builds the leaderboard screen. On creation it starts parallel loads of campaigns, statistics and
 * team from the repository, plus a use-case load, and merges each result into one state flow by
 * copying only that load's own fields. buildLeaderboardItems turns a LeaderBoardState into an
 * ordered list of card models: error cards, an in-progress or completed monthly challenge card,
 * and, once any campaign has orders, the ranking, team, badge and milestone cards. The companion
 * helper reads the same state to find a milestone index. The device calendar decides the current
 * month, which months are archived, and the days left.
 */
package com.bellavia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.leaderboards.Achievements
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.Month
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import com.bellavia.BaseViewModel
import com.bellavia.AppContext
import com.bellavia.GlobalState.Idle
import com.bellavia.MilestonesChallengeList
import com.bellavia.MonthlyChallengeCompletedCard
import com.bellavia.FavoriteAndLocationsCard

/**
 * Holds one MutableStateFlow that every load writes into and the UI reads through uiState; the id
 * is used only by the use-case load.
 */
class LeaderboardViewModel(
    id: Long,
    leaderboardExtra: AppContext,
    useCase: LeaderboardUseCase,
    val repository: LeaderboardRepository,
    val tokenRefresher: TokenRefresher,
    val analytics: AnalyticsTracker4,
) : BaseViewModel() {
    /**
     * Starts Idle with no loaded data; each load below replaces only the fields it owns, so the
     * state fills in gradually as responses arrive in any order.
     */
    val uiStateFlow =
        MutableStateFlow(
            LeaderBoardState(
                leaderboardExtra,
                Idle,
                0.0f,
                null,
                emptyList(),
                null,
                null,
                false,
                -1,
                false,
                null,
                null,
                null,
                null,
                null,
            )
        )
    val uiState = uiStateFlow.asStateFlow()

    // The device's current month, numbered 1-12 as Month.of reads it.
    private val localMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    // The state the loads below merge their results into.
    private fun requestCacheKey() = uiStateFlow

    init {
        // The four launches run at the same time in viewModelScope and are cancelled with the view
        // model; none waits for another, so the order of updates to the state is not fixed.
        viewModelScope.launch {
            // If no campaign matches the current month, summerCampaign stays null, and
            // buildLeaderboardItems then returns an empty list unless the error flag is set.
            repository.getLeaderboardCampaigns().collectResourceAndUpdate(
                requestCacheKey(),
                setLoading = { it.copy(globalState = GlobalState.Loading) },
                collect = { response, current ->
                    val list = response.data.summerCampaigns
                    val summerCampaign =
                        list.firstOrNull {
                            // Takes the campaign of the current month; without one it stays
                            // null.
                            it.month == localMonth
                        }
                    current.copy(
                        summerCampaignList = list,
                        summerCampaign = summerCampaign,
                        achievements = response.data.achievements
                    )
                },
                onUnknownError = { resource, current ->
                    current.copy(
                        globalState = resource.errorGlobalState(),
                        summerCampaignList = null,
                        summerCampaign = null,
                        achievements = null,
                        leaderboardStatistics = null,
                        team = null,
                        showErrorContent = true
                    )
                }
            )
        }

        // Runs next to the three repository loads and receives the screen id together with this
        // view model.
        viewModelScope.launch {
            useCase.load(id, this@LeaderboardViewModel)
        }

        // On an unknown error, any of the three loads clears campaigns, achievements, statistics
        // and team together and sets showErrorContent, so one failed request hides what the others
        // already loaded.
        viewModelScope.launch {
            repository.getLeaderboardStatistics().collectResourceAndUpdate(
                requestCacheKey(),
                setLoading = { it.copy(globalState = GlobalState.Loading) },
                collect = { response, current ->
                    val leaderboardStatistics = response.data
                    current.copy(
                        leaderboardStatistics = leaderboardStatistics
                    )
                },
                onUnknownError = { resource, current ->
                    current.copy(
                        globalState = resource.errorGlobalState(),
                        summerCampaignList = null,
                        summerCampaign = null,
                        achievements = null,
                        leaderboardStatistics = null,
                        team = null,
                        showErrorContent = true
                    )
                }
            )
        }

        // Follows the same pattern as the statistics load, filling only team on success.
        viewModelScope.launch {
            repository.getLeaderboardTeam().collectResourceAndUpdate(
                requestCacheKey(),
                setLoading = { it.copy(globalState = GlobalState.Loading) },
                collect = { response, current ->
                    val leaderboardTeam = response.data
                    current.copy(
                        team = leaderboardTeam
                    )
                },
                onUnknownError = { resource, current ->
                    current.copy(
                        globalState = resource.errorGlobalState(),
                        summerCampaignList = null,
                        summerCampaign = null,
                        achievements = null,
                        leaderboardStatistics = null,
                        team = null,
                        showErrorContent = true
                    )
                }
            )
        }
    }

    /**
     * The screen event is tracked each time the screen is shown (resumes).
     */
    override fun onResume(owner: LifecycleOwner) {
        analytics.track(AchievementEvent.LEADERBOARD_SCREEN)
    }

    /**
     * Builds the list from the given state alone, except nextMonthSummerCampaign, which it reads
     * from the live uiStateFlow value; with neither the error flag nor a current-month campaign
     * the list is empty.
     */
    fun buildLeaderboardItems(
        state: LeaderBoardState
    ): ArrayList<Any> {
        val list = arrayListOf<Any>()
        val showErrorContent = state.showErrorContent
        val sweepstakesNumber = state.sweepstakesNumber
        val campaigns = state.summerCampaignList
        val achievements = state.achievements
        val summerCampaign = state.summerCampaign
        val statistics = state.leaderboardStatistics
        val team = state.team

        // The error layout is five fixed items and takes precedence over any data still held in
        // the state.
        if (showErrorContent) {
            list.add(LeaderboardHeader)
            list.add(LeaderboardSubtitle)
            list.add(LeaderboardDivider)
            list.add(LeaderboardSpacer)
            list.add(LeaderboardFooter)
        } else
            if (summerCampaign != null) {
                val month = summerCampaign.month
                val title = summerCampaign.title
                val orderCount = summerCampaign.orderCount

                // Sums orders over every month, not just the current campaign; a null list counts
                // as 0, and this total decides below whether the ranking, team and badge cards
                // appear at all.
                val totalOrders =
                    campaigns?.sumOf { it.orderCount } ?: 0

                val unlockedAchievements = mutableListOf<MonthlyBadges>()

                // Splits each badgeSlot into a month part (all but the last character, upper-cased
                // to match Month names) and a slot digit (the last character); for example "july2"
                // becomes ("JULY", "2", badge). With no achievements the list is empty.
                val badgeTriples =
                    achievements?.let { current ->
                        current.badges.map { badge ->

                            val monthPart = badge.badgeSlot.dropLast(1).uppercase(Locale.ROOT)
                            val slotPart = badge.badgeSlot.takeLast(1)

                            Triple(monthPart, slotPart, badge)
                        }
                    } ?: run {
                        emptyList<Triple<String, String, LeaderboardBadge>>()
                    }

                // A badge whose badgeSlot is at most one character long has no month part, so it
                // is kept as a trophy instead of being matched to a month.
                val listOfTrophies = badgeTriples.filter { it.first == "" }.map { it.third }

                if (campaigns != null) {
                    // Sorting by month puts the badge rows in calendar order; every campaign month
                    // must be 1-12, because Month.of throws DateTimeException otherwise.
                    val campaignList = campaigns.sortedBy { it.month }
                    campaignList.forEach { campaign ->

                        val badgeSlotOne =
                            badgeTriples.firstOrNull {
                                // A badge fills slot N of a campaign only when both its month part
                                // and its slot digit match; if several match, the first in
                                // achievement order wins, and slot digits other than 1-4 are never
                                // picked.
                                it.first == Month.of(campaign.month).name && it.second == "1"
                            }?.third ?: null

                        val badgeSlotTwo =
                            badgeTriples.firstOrNull {
                                it.first == Month.of(campaign.month).name && it.second == "2"
                            }?.third ?: null

                        val badgeSlotThree =
                            badgeTriples.firstOrNull {
                                it.first == Month.of(campaign.month).name && it.second == "3"
                            }?.third ?: null

                        val badgeSlotFour =
                            badgeTriples.firstOrNull {
                                it.first == Month.of(campaign.month).name && it.second == "4"
                            }?.third ?: null

                        val monthName =
                            Month.of(campaign.month).name
                        // True when at least one of the four earned slots was found for this
                        // month.
                        val showBadges = (badgeSlotOne != null || badgeSlotTwo != null || badgeSlotThree != null || badgeSlotFour != null)
                        // Months before the device's current month count as old; the current and
                        // later months do not.
                        val archived = campaign.month < localMonth

                        // Each slot gets both the earned badge found above (null if none) and the
                        // campaign's own data for that slot.
                        val slotOneData = campaign.badgeSlotOne
                        val slotTwoData = campaign.badgeSlotTwo
                        val slotThreeData = campaign.badgeSlotThree
                        val slotFourData = campaign.badgeSlotFour
                        unlockedAchievements.add(
                            MonthlyBadges(
                                monthName = monthName,
                                hasEarnBadges = showBadges,
                                isOldMonth = archived,
                                badgeSlotOneEarned = badgeSlotOne,
                                badgeSlotOne = slotOneData,
                                badgeSlotTwoEarned = badgeSlotTwo,
                                badgeSlotTwo = slotTwoData,
                                badgeSlotThreeEarned = badgeSlotThree,
                                badgeSlotThree = slotThreeData,
                                badgeSlotFourEarned = badgeSlotFour,
                                badgeSlotFour = slotFourData,
                            )
                        )
                    }
                }

                // The challenge counts as running while any milestone is incomplete; an empty
                // milestone list falls into the completed branch.
                val nextMilestone = summerCampaign.milestones.firstOrNull { !it.completed }

                if (nextMilestone !== null) {
                    val currentMonth = Month.of(month).name

                    val calendar = Calendar.getInstance()
                    // Days left include today: on the 28th of a 31-day month this gives 31 - 28 +
                    // 1 = 4, and on the last day it gives 1, which selects the singular string.
                    val daysLeft = (((calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) - calendar.get(Calendar.DAY_OF_MONTH)) + 1)

                    val daysLeftText = if (daysLeft == 1)
                        StringResourceHolder(
                            id = R.string.leaderboard_day_left,
                            args = listOf(daysLeft.toString())
                        ) else
                        StringResourceHolder(
                            id = R.string.leaderboard_days_left,
                            args = listOf(daysLeft.toString())
                        )
                    // Depends only on the parity of the current campaign's orderCount: 4 orders
                    // give "1", 3 orders give "2".
                    val missionsRemaining = (if (orderCount % 2 == 0) 1 else 2).toString()
                    val missionCount = orderCount.toString()

                    val cardData = MonthlyChallengeCardData(
                        monthChallengeTitle = title,
                        monthChallenge = currentMonth,
                        nextMonthChallenge = "",
                        daysLeftToCompleteChallenge = daysLeftText,
                        visitsToUnlockMilestone = missionsRemaining,
                        numberOfOrders = missionCount
                    )
                    list.add(MonthlyChallengeCard(cardData))
                    // With no orders in any month the milestone list is added here, because the
                    // later block that also adds it runs only when totalOrders is above zero.
                    if (totalOrders == 0) {
                        list.add(MilestonesChallengeList(data = summerCampaign))
                    }
                } else {
                    // Read from the live state rather than from the state argument; without a
                    // next-month campaign the name is empty.
                    val nextMonth = uiStateFlow.value.nextMonthSummerCampaign?.let {
                        Month.of(it.month).name
                    } ?: ""

                    val currentMonth = Month.of(month).name

                    val calendar = Calendar.getInstance()
                    val daysLeft = (((calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) - calendar.get(Calendar.DAY_OF_MONTH)) + 1)

                    // Uses the same day count as the running branch, but with strings that
                    // describe the wait for the next challenge.
                    val daysLeftText = if (daysLeft == 1)
                        StringResourceHolder(
                            id = R.string.leaderboard_day_for_next_challenge,
                            args = listOf(daysLeft.toString())
                        ) else
                        StringResourceHolder(
                            id = R.string.leaderboard_days_for_next_challenge,
                            args = listOf(daysLeft.toString())
                        )
                    val missionsRemaining = (if (orderCount % 2 == 0) 1 else 2).toString()
                    val missionCount = orderCount.toString()

                    val cardData = MonthlyChallengeCardData(
                        monthChallengeTitle = title,
                        monthChallenge = currentMonth,
                        nextMonthChallenge = nextMonth,
                        daysLeftToCompleteChallenge = daysLeftText,
                        visitsToUnlockMilestone = missionsRemaining,
                        numberOfOrders = missionCount
                    )
                    list.add(MonthlyChallengeCompletedCard(data = cardData))
                }


                // Everything below needs at least one order across all campaigns; with zero orders
                // the list holds only the challenge card and possibly the milestones.
                if (totalOrders > 0) {
                    // The card is skipped unless both the sweepstakes number and the achievements'
                    // points total are present.
                    if (sweepstakesNumber != null && achievements?.totalPointsEarned != null) {
                        list.add(
                            ExtraPointsAndSweepstakesCards(
                                sweepstakesNumber = sweepstakesNumber.toString(),
                                extraPoints = achievements.totalPointsEarned.toString(),
                            )
                        )
                    }
                    // Statistics feed both the state rank card and the favourites card, so either
                    // both appear or neither does.
                    if (statistics != null) {

                        val stateRank = statistics.stateRanked
                        val stateRankPercent = statistics.stateRankPercent.toString()
                        val nationalRankPercent = statistics.nationalRankPercent.toString()

                        list.add(
                            YourStateRankCard(
                                stateRanked = stateRank,
                                stateRankPercent = stateRankPercent,
                                nationalRankPercentage = nationalRankPercent,
                            )
                        )

                        val restaurantsVisited = statistics.restaurantsVisited
                        val favoriteEntree = statistics.favoriteEntree
                        val favoriteEntreeImg = statistics.favoriteEntreeImageUrl

                        list.add(
                            FavoriteAndLocationsCard(
                                locationsAmount = restaurantsVisited,
                                favoriteEntree = favoriteEntree,
                                favoriteEntreeImageUrl = favoriteEntreeImg,
                            )
                        )
                    }
                    if (team != null) {
                        list.add(LeaderboardTeamCard(team = team))
                    }
                    // Empty when campaigns is null or empty, in which case the badge list is
                    // skipped.
                    if (unlockedAchievements.isNotEmpty()) {
                        list.add(
                            MonthlyBadgesList(
                                unlockedAchievements = unlockedAchievements,
                                listOfTrophies = listOfTrophies
                            )
                        )
                    }

                    // When there are orders, the milestone list is always the last item.
                    list.add(
                        MilestonesChallengeList(
                            data = summerCampaign
                        )
                    )
                }
            }
        return list
    }

    companion object {
        // Index of the last completed milestone, or -1
        @JvmStatic
        fun findActiveMilestoneIndex(
            state: LeaderBoardState
        ): Int {
            // Reads only state.summerCampaign, so it can be called without an instance.
            val summerCampaign = state.summerCampaign
            return if (summerCampaign != null) {
                val milestones = summerCampaign.milestones
                var activeIndex = -1
                for ((index, milestone) in milestones.withIndex()) {
                    // The condition is true whenever milestone is completed, so the loop keeps the
                    // highest completed index: flags [true, false, true] give 2, and [false,
                    // false] or an empty list give -1. The index + 1 lookup is reached only when
                    // milestone is not equal to the last element.
                    if (milestones.last() != milestone && milestone.completed && !milestones[index + 1].completed || milestone.completed) activeIndex = index
                }
                activeIndex
            } else -1
        }
    }
}
