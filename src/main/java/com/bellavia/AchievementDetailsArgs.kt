/*
 * Builds the achievement-details navigation arguments from a Bundle. The achievement is required
 * and must be non-null, while the toolbar type falls back to TRANSPARENT_CLOSE when its key is
 * absent. fromBundle checks each key, then checks that the declared type is Parcelable or
 * Serializable, and only then reads and casts the stored value. Any failure throws
 * IllegalArgumentException or UnsupportedOperationException instead of returning partial
 * arguments.
 */
package com.bellavia

import com.bellavia.ViewUtils2
import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AchievementDetailsArgs(
    val achievement: Achievement,
    val toolbarType: ToolbarType
) : NavArgs {

    /**
     * The printed label reads AchievementDetailsFragmentArgs, so logs show that name rather than
     * this class's name.
     */
    override fun toString(): String {
        return "AchievementDetailsFragmentArgs(achievement=" + achievement + ", toolbarType=" + toolbarType + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchievementDetailsArgs {
            val achievement: Achievement
            // Presence is checked through ViewUtils2.containsArgument, while toolbarType below
            // uses bundle.containsKey; a missing achievement throws at the final else.
            if (ViewUtils2.containsArgument(bundle, "bundle", AchievementDetailsArgs::class.java, "achievement")) {
                // The check is on the declared class, not the stored value, so it gives the same
                // answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Achievement::class.java) || Serializable::class.java.isAssignableFrom(
                        Achievement::class.java
                    )
                ) {
                    // A present key holding null throws rather than being treated as missing.
                    achievement = bundle["achievement"] as Achievement?
                        ?: throw IllegalArgumentException("Argument \"achievement\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Achievement::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"achievement\" is missing and does not have an android:defaultValue")
            }
            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(
                        ToolbarType::class.java
                    )
                ) {
                    toolbarType = bundle["toolbarType"] as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The default applies only when the key is absent; a present key holding null
                // still throws above.
                toolbarType = ToolbarType.TRANSPARENT_CLOSE
            }
            return AchievementDetailsArgs(achievement, toolbarType)
        }
    }
}
