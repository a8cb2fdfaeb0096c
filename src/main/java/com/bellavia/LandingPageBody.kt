/*
 * Renders the campus landing page as a scrolling column of plain text. For each item in the
 * state's mainContent list, a `when` picks the lines that item shows. Header, rank, streak,
 * school-rank, challenge-card and points items show their own fields, some under a string-resource
 * label. Empty and error items show one fixed message. Because state.value is read inside the
 * composable, the column recomposes when the State changes. The fragment parameter is not used,
 * and an item of a type the `when` does not name shows nothing.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment

/**
 * The campus landing page's body (ChipotleULandingPageFragment.Content): the items of the state's
 * list (ChipotleULandingViewModel.buildUiItems), each as the lines of text it holds.
 */
@Composable
fun LandingPageBody(state: State<ChipotleUState>, @Suppress("UNUSED_PARAMETER") fragment: ChipotleULandingPageFragment) {
    // Padding comes after verticalScroll, so the 16dp pads the scrolled content rather than the
    // visible frame.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.value.mainContent.forEach { item ->
            when (item) {
                is UHubHeaderItem -> {
                    Text(stringResource(R.string.chipotle_u_hub_text))
                    // semesterName may be null, and then only the hub text shows.
                    item.semesterName?.let { Text(it) }
                }
                is RankResultView -> {
                    Text(item.rankNumber)
                    // The percentile fills the string resource's format argument.
                    Text(stringResource(R.string.chipotle_u_your_rank_top, item.percentileRank))
                }
                is StudentRankDoubleDigit -> {
                    // A double-digit rank shows the same two lines as RankResultView.
                    Text(item.rankNumber)
                    Text(stringResource(R.string.chipotle_u_your_rank_top, item.percentileRank))
                }
                // These two are matched by equality rather than by type, and they share the
                // empty-state text.
                OrderRankView, NoSchoolRankItem -> Text(stringResource(R.string.chipotle_u_your_rank_empty_state))
                RankErrorItem -> Text(stringResource(R.string.chipotle_u_your_rank_error_state))
                // The three section errors share one campus error message.
                StreakErrorItem, SchoolRankErrorItem, PointsErrorItem -> Text(stringResource(R.string.campus_section_error))
                is StudentStreakState -> {
                    // The line is built by concatenation, so a daily streak of 3 reads as the
                    // label, ": 3 " and the days word, with no plural handling.
                    Text(stringResource(R.string.chipotle_u_daily_streak) + ": " + item.dailyStreak + " " + stringResource(R.string.chipotle_u_days))
                    Text(stringResource(R.string.chipotle_u_weekly_streak) + ": " + item.weeklyStreak + " " + stringResource(R.string.chipotle_u_weeks))
                }
                is SchoolRankItem -> {
                    Text(stringResource(R.string.chipotle_u_stats_and_ranks))
                    Text(item.rank)
                }
                is ChallengeCardItem -> {
                    Text(item.card.details.title)
                    Text(item.card.details.description)
                }
                is PointsTicket -> {
                    Text(stringResource(R.string.chipotle_u_campus_challenge_points_breakdown))
                    // The three point counts are joined with slashes, so base 10, bonus 5 and
                    // extras 0 show as "10 / 5 / 0".
                    Text(listOf(item.basePoints, item.bonusPoints, item.extrasPoints).joinToString(" / "))
                }
            }
        }
    }
}
