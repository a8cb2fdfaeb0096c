package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment

/**
 * switchId 0 builds the scaffold around an inner switchId 1 lambda, which holds the navigator
 * content.
 */
class BadgeDetailsComposeLambda(
    private val fragment: LeaderboardBadgeDetailsFragment,
    private val switchId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // Skips when the changed bits show unchanged inputs and the composer allows
                // skipping.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    ComposeScaffold(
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
                    val navController = rememberNavHostController(emptyArray(), composer)
                    // requireArguments throws if the fragment has no arguments bundle.
                    val bundle = fragment.requireArguments()
                    val destination = ObjectParsingUtils.parseLeaderboardArgs(bundle).destination
                    // Remembered back handler, recreated when the fragment instance changes
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onBack = composer.rememberedValue()
                    // Composer.Empty means nothing was remembered yet; a new fragment instance
                    // also forces a fresh handler so it does not capture the old one.
                    if (fragmentChanged || onBack == Composer.Empty) {
                        onBack = ImageLoadListener(fragment, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    ReadyToActivateNavigator(
                        navController, destination, null, null, null, null, null, null, null,
                        onBack as Function1<*, *>, composer, 0, 0, 2044
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
