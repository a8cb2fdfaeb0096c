package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The leaderboard how-to-activate sheet's navigation: it opens on the destination the sheet's
 * arguments carry (the campaign to activate, or its terms); onAction closes the sheet.
 */
object ReadyToActivateNavigator {
    @Composable
    fun Content(
        navController: NavHostController,
        destination: LeaderboardHowToActivateDestination,
        onAction: () -> Unit
    ) {
        NavHost(navController = navController, startDestination = destination) {
            composable<ReadyToActivate> { entry ->
                val campaign = entry.toRoute<ReadyToActivate>()
                // The activation screen's view model (its parameters in the order it takes them).
                val viewModel = koinViewModel<LeaderboardActivateViewModel>(parameters = {
                    parametersOf(campaign.campaignId, campaign.isActivated, campaign.activateFrom, campaign.campaignIndex)
                })
                val state by viewModel.activateFlowAsFlow.collectAsStateWithLifecycle()
                val extra = state.leaderboardCampaign
                ReadyToActivatePage(extra?.title.orEmpty(), extra?.description, onAction)
            }
            composable<TermsAndConditions2> { entry ->
                val terms = entry.toRoute<TermsAndConditions2>()
                ReadyToActivatePage(terms.title, terms.terms, onAction)
            }
        }
    }
}
