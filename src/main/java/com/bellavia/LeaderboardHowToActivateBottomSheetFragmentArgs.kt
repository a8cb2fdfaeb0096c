package com.bellavia

import androidx.navigation.NavArgs as NavigationArgs
import android.os.Bundle

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination

/**
 * The only argument is a required destination, with no default value.
 */
data class LeaderboardHowToActivateBottomSheetFragmentArgs(
    val destination: LeaderboardHowToActivateDestination
) : NavigationArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaderboardHowToActivateBottomSheetFragmentArgs {
            // Reading is delegated, so missing or mistyped keys are handled by BundleArgsReader
            // rather than here.
            return BundleArgsReader.readLeaderboardHowToActivateArgs(bundle)
        }
    }
}
