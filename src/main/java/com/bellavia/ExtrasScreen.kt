/*
 * Draws the rewards extras page as one lazy list built from an already derived
 * ExtrasScreenUiState. The list holds a header with a link to the about dialog, the achievements
 * section, a fixed heading, and then one extras branch chosen by the sealed ExtrasUiState. Nothing
 * here changes state. Achievement badges and extra rows hand their item to the two lambdas built
 * in ExtrasScreen, which navigate through the view model's navController. Those are the only
 * callbacks passed down to the private composables.
 */
package com.bellavia

import androidx.compose.foundation.clickable
import androidx.navigation.ActionOnlyNavDirections
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/**
 * The rewards extras list (ContentDispatcher case 3): the header, the achievements section, the
 * "Extras Header" row, then the extras, their empty state or their loading state.
 */
@Composable
fun ExtrasScreen(padding: PaddingValues, uiState: ExtrasScreenUiState, listState: LazyListState, viewModel: RewardsViewModel2) {
    // An achievement opens its details and an extra its terms, as ExtrasClickHandler does.
    val onAchievementClick: (Achievement) -> Unit = {
        viewModel.navController.navigate(ActionToAchievementDetails(it, ToolbarType.TRANSPARENT_CLOSE))
    }
    // A missing terms text is sent as an empty string, so the terms screen always gets a non-null
    // argument.
    val onExtraClick: (RewardsExtra) -> Unit = {
        viewModel.navController.navigate(ActionToExtrasTermsAndConditions(ToolbarType.TRANSPARENT_CLOSE, it.title, it.terms ?: ""))
    }
    val typography = LocalAppTypography.current
    // The scroll state is hoisted to the caller rather than remembered here, so it outlives this
    // list's recompositions and can be read outside it.
    LazyColumn(state = listState, contentPadding = padding) {
        item {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.extras_title), style = typography.displayStyle)
                Text(stringResource(R.string.extras_tagline), style = typography.bodyStyle)
                Text(
                    stringResource(R.string.about_extras),
                    Modifier.padding(top = 8.dp).clickable {
                        // ActionOnlyNavDirections carries only the action id, so the about dialog
                        // opens with no data from this screen.
                        viewModel.navController.navigate(ActionOnlyNavDirections(R.id.action_to_extras_about_dialog))
                    },
                    color = AppColors.accent,
                    style = typography.actionStyle
                )
            }
        }
        // This item and the header have no key, so the list tracks them by position; they stay
        // first and second in every state.
        item { AchievementsSection(uiState.achievementsUiState, onAchievementClick) }
        // Keys in a LazyColumn must be unique across the list, so no extra id used as a row key
        // below may equal this string or the empty and loading keys.
        item(key = "Extras Header", contentType = 2) {
            Text(stringResource(R.string.extras), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = typography.headingStyle)
        }
        // Exactly one branch adds items. SettingsState adds one row per extra and nothing when its
        // extras list is empty. EmptyValue and ExtrasLoading each add a single item.
        when (val extrasState = uiState.uiState) {
            is ExtrasUiState.SettingsState -> items(extrasState.extras, key = { it.id }, contentType = { 2 }) {
                ExtraRow(it, Modifier.padding(horizontal = 4.dp, vertical = 2.dp), onExtraClick)
            }
            ExtrasUiState.EmptyValue -> item(key = "Extras Empty State", contentType = 2) {
                Text(stringResource(R.string.extras_empty_subtitle), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = typography.bodyStyle)
            }
            ExtrasUiState.ExtrasLoading -> item(key = "Extras Loading State", contentType = 2) {
                Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/** Loading, nothing earned yet, or the first achievements as badges that open their details. */
@Composable
private fun AchievementsSection(state: AchievementsUiState, onClick: (Achievement) -> Unit) {
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        when (state) {
            AchievementsUiState.AchievementsLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            AchievementsUiState.AchievementsEmpty -> Text(stringResource(R.string.extras_achievements_empty), style = typography.bodyStyle)
            is AchievementsUiState.AchievementsReady -> {
                // The flag only adds the label; the badges below are drawn either way.
                if (state.hasReadyAchievements) {
                    Text(stringResource(R.string.extras_ready_to_activate), color = AppColors.accent, style = typography.labelStyle)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Any element of the List<Any> that is not an Achievement is dropped, leaving
                    // one badge fewer. Each remaining badge gets weight 1f, so three badges take a
                    // third of the row each.
                    state.achievements.filterIsInstance<Achievement>().forEach { achievement ->
                        Column(
                            Modifier.weight(1f).clickable { onClick(achievement) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The badge is loaded from mediaUri and scaled to fit the dimension
                            // resource size without cropping.
                            CoilImage(
                                ImageRequest.Builder(LocalContext.current).data(achievement.mediaUri).build(),
                                Modifier.size(dimensionResourceDp(R.dimen.extras_achievement_badge_size)),
                                ContentScale.Fit
                            )
                            Text(achievement.title, style = typography.caption)
                        }
                    }
                }
            }
        }
    }
}

/** One extra: its title, description, points and end date; a click opens its terms. */
@Composable
private fun ExtraRow(extra: RewardsExtra, modifier: Modifier, onClick: (RewardsExtra) -> Unit) {
    val typography = LocalAppTypography.current
    // Because clickable comes before padding, the whole row, including its 12 dp inset, takes
    // taps.
    Column(modifier.fillMaxWidth().clickable { onClick(extra) }.padding(12.dp)) {
        Text(extra.title, style = typography.cardTitle)
        extra.description?.let { Text(it, style = typography.bodyStyle) }
        if (extra.isMultiStepCampaign) {
            Text(
                stringResource(R.string.extras_multistep_descriptor, extra.currentStep, extra.totalNumberOfSteps, extra.multiStepDescription),
                style = typography.caption
            )
        }
        // Zero or negative points show nothing; for example, 50 shows as "50" followed by a space
        // and the points label.
        if (extra.points > 0) {
            Text("${extra.points} ${stringResource(R.string.extras_points)}", color = AppColors.accent, style = typography.labelStyle)
        }
        extra.endDate?.let { Text(stringResource(R.string.extras_expiration_date, it), style = typography.caption) }
    }
}

/**
 * Wraps dimensionResource so a dimen id can be passed inline as a Dp to Modifier.size.
 */
@Composable
private fun dimensionResourceDp(id: Int) = androidx.compose.ui.res.dimensionResource(id)
