/*
 * Adds one type-safe destination, keyed by the LeaderboardBadgeDescription route class, to the
 * graph builder it is invoked with. The route object is rebuilt from the back stack entry, and its
 * title, image URL, achievement date and description go straight into the details screen.
 */
package com.bellavia

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardBadgeDescription
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment

/**
 * The badge details screen's navigation graph (BadgeDetailsComposeLambda's NavHost builder): the
 * badge route shows LeaderboardBadgeDetailsScreen, whose close leaves the fragment.
 */
internal class BadgeDetailsGraph(private val fragment: LeaderboardBadgeDetailsFragment) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<LeaderboardBadgeDescription> { entry ->
            val badge = entry.toRoute<LeaderboardBadgeDescription>()
            LeaderboardBadgeDetailsScreen(Modifier, badge.title, badge.imageUrl, badge.achievementDate, badge.description) {
                // Uses the fragment's own nav controller rather than the Compose NavHost's, so the
                // step up happens in the fragment navigation graph and not between Compose routes.
                fragment.findNavController().navigateUp()
            }
        }
    }
}
