/*
 * Rebuilds the navigation arguments from a Bundle, which must hold a non-null destination value
 * under that key; otherwise it throws IllegalArgumentException.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination

data class LeaderboardHowToActivateBottomSheetFragmentArgs(
    val destination: LeaderboardHowToActivateDestination
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaderboardHowToActivateBottomSheetFragmentArgs {
            // The key is the nav graph's argument name; it is required.
            bundle.classLoader = LeaderboardHowToActivateBottomSheetFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("destination")) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            // The cast is to a nullable type, so a stored null passes the cast and reaches the
            // elvis throw, while a value of another type throws ClassCastException instead.
            val destination = bundle.get("destination") as LeaderboardHowToActivateDestination?
                ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            return LeaderboardHowToActivateBottomSheetFragmentArgs(destination)
        }
    }
}
