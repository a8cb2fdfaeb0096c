/*
 * Holds the badge-details screen's navigation arguments. fromBundle reads the required destination
 * and the optional toolbarType from a Bundle, checks first that each type can be stored in a
 * Bundle, and then builds the args. A missing destination, or a null destination or toolbarType,
 * throws IllegalArgumentException. An absent toolbarType falls back to TRANSPARENT_CLOSE.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellavia.ViewUtils2
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderBoardDestination
import java.io.Serializable

/**
 * LeaderboardBadgeDetailsFragment's arguments (action_to_badge_details: ActionToBadgeDetailsArgs
 * writes them): the destination the badge screen opens on, and the toolbar type.
 */
internal class LeaderboardBadgeDetailsFragmentArgs(
    val destination: LeaderBoardDestination,
    val toolbarType: ToolbarType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaderboardBadgeDetailsFragmentArgs {
            // The destination has no default value, so failing ViewUtils2.hasArgument ends here.
            if (!ViewUtils2.hasArgument(bundle, "bundle", LeaderboardBadgeDetailsFragmentArgs::class.java, "destination")) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LeaderBoardDestination::class.java) && !Serializable::class.java.isAssignableFrom(
                    LeaderBoardDestination::class.java
                )
            ) {
                // The type check runs before any read. Enums pass it because every enum is
                // Serializable.
                throw UnsupportedOperationException(LeaderBoardDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key holding null reaches the elvis and throws, and a value of another type
                // fails the cast with ClassCastException.
                val destination = bundle.get("destination") as LeaderBoardDestination?
                    ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
                val toolbarType: ToolbarType
                // Presence is tested with containsKey, so a key stored with a null value counts as
                // present and is then rejected below.
                if (bundle.containsKey("toolbarType")) {
                    if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(
                            ToolbarType::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    val type = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                    toolbarType = type
                } else {
                    // This default applies only when the key is absent altogether.
                    toolbarType = ToolbarType.TRANSPARENT_CLOSE
                }

                return LeaderboardBadgeDetailsFragmentArgs(destination, toolbarType)
            }
        }
    }
}
