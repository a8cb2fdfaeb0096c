/*
 * Returns the leaderboard landing page's composable content as a lambda: a full-size, vertically
 * scrolling column with 16 dp padding. Each item of the state's main content list becomes one or
 * more plain Text lines, picked by the item's type. The state is read inside the lambda, so a
 * change to its value recomposes the column.
 */
package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment

/**
 * The leaderboard landing page's content (LeaderboardLandingPageFragment.renderLandingContent):
 * the cards of the state's list (LeaderboardViewModel.buildLeaderboardItems), each as the lines of
 * text it holds.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ComposableContentLambda4(state: State<*>, fragment: LeaderboardLandingPageFragment): @Composable () -> Unit = {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        (state.value as LeaderBoardState).mainContent.forEach { item ->
            when (item) {
                // LeaderboardHeader is matched by equality rather than by type, unlike the other
                // branches.
                LeaderboardHeader -> Text(stringResource(R.string.leaderboard_error))
                is MonthlyChallengeCard -> {
                    Text(stringResource(R.string.leaderboard_challenge, item.data.monthChallengeTitle))
                    // The days-left line appears only when that value is non-null, and it is
                    // resolved with the composition's local context.
                    item.data.daysLeftToCompleteChallenge?.let { Text(it.resolve(context)) }
                }
                is MonthlyChallengeCompletedCard -> Text(stringResource(R.string.leaderboard_challenge, item.data.monthChallengeTitle))
                is MilestonesChallengeList -> {
                    Text(stringResource(R.string.leaderboard_monthly_milestones))
                    // One line per milestone title after the heading; an empty milestone list
                    // leaves just the heading.
                    item.data.milestones.forEach { Text(it.title) }
                }
                is ExtraPointsAndSweepstakesCards -> {
                    // Four lines, each title followed by its value: sweepstakes first, then extra
                    // points.
                    Text(stringResource(R.string.leaderboard_sweepstakes_title))
                    Text(item.sweepstakesNumber)
                    Text(stringResource(R.string.leaderboard_extra_points_title))
                    Text(item.extraPoints)
                }
                is YourStateRankCard -> Text(item.stateRanked)
                is FavoriteAndLocationsCard -> Text(item.favoriteEntree)
                is LeaderboardTeamCard -> Text(stringResource(R.string.leaderboard_team_result, item.team.name))
                is MonthlyBadgesList -> item.unlockedAchievements.forEach { Text(it.monthName) }
            }
        }
    }
}
