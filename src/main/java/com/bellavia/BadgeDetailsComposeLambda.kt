/*
 * Composable body for the badge details screen, with one class serving two lambdas chosen by
 * switchId. Case 0 renders a ComposeScreen wrapper whose content is a composableLambda around a
 * new instance with switchId 1. Case 1 creates a nav controller, reads the start destination from
 * the fragment's arguments, and hosts a NavHost whose graph builder is remembered in the composer.
 * Both cases skip to the group end when the composer is skipping and the changed bits report
 * unchanged inputs.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.navigation.NavGraphBuilder
import com.bellavia.ComposeScreen.render
import com.bellavia.NavHostCalls.NavHost
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment

internal class BadgeDetailsComposeLambda(
    private val fragment: LeaderboardBadgeDetailsFragment,
    private val switchId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // (changed and 3) == 2 means no parameter changed; the body is skipped only then,
                // and only while the composer is skipping.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    render(
                        null,
                        composableLambda(composer, 769360032, true, BadgeDetailsComposeLambda(
                            fragment, 1
                        )),
                        composer, 48, 1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val navController = NavHostCalls.rememberNavController(emptyArray(), composer)
                    val bundle = fragment.requireArguments()
                    // requireArguments throws if the fragment was given no arguments bundle.
                    val destination = LeaderboardBadgeDetailsFragmentArgs.fromBundle(bundle).destination
                    // Remembered graph builder, recreated when the fragment instance changes
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onBack = composer.rememberedValue()
                    // Composer.Empty means nothing was remembered yet; a new fragment instance
                    // also forces a fresh builder so it does not capture the old one.
                    if (fragmentChanged || onBack == Composer.Empty) {
                        onBack = BadgeDetailsGraph(fragment)
                        composer.updateRememberedValue(onBack)
                    }
                    NavHost(
                        navController, destination, null, null, null, null, null, null, null, null, null,
                        onBack as Function1<NavGraphBuilder, Unit>, composer, 0, 0, 2044
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
