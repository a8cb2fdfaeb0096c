/*
 * Holds the navigation arguments for an achievement celebration dialog and rebuilds them from a
 * Bundle. fromBundle requires a non-null parcelable array under "achievements" and casts each
 * element to Achievement. It reads "toolbarType" when that key is present and falls back to
 * ToolbarType.NONE when it is not. hashCode and toString work on the array's elements, not its
 * identity.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class AchievementCelebrationDialogFragmentArgs(
    val achievements: Array<Achievement>,
    val toolbarType: ToolbarType
) : NavArgs {
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is AchievementCelebrationDialogFragmentArgs) {
            false
        } else if (achievements != other.achievements) {
            false
        } else {
            this.toolbarType == other.toolbarType
        }

    override fun hashCode(): Int {
        var result = achievements.contentHashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String =
        "AchievementCelebrationDialogFragmentArgs(achievements=" +
            achievements.contentToString() + ", toolbarType=" + toolbarType + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchievementCelebrationDialogFragmentArgs {
            val achievements: Array<Achievement>
            // If ViewUtils2.hasKeyInBundle returns false, the missing-argument exception below is
            // thrown.
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle", AchievementCelebrationDialogFragmentArgs::class.java, "achievements")) {
                achievements = bundle.getParcelableArray("achievements").let {
                    if (it == null) {
                        throw IllegalArgumentException("Argument \"achievements\" is marked as non-null but was passed a null value.")
                    } else {
                        it.let {
                            // Each element is cast to Achievement, so a bundle array holding any
                            // other Parcelable fails here with ClassCastException.
                            it.map {
                                it as Achievement
                            }.toTypedArray()
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"achievements\" is missing and does not have an android:defaultValue")
            }

            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // This type check runs before the value is read. A ToolbarType that is neither
                // Parcelable nor Serializable throws whenever the key is present.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable " +
                            "or Serializable or must be an Enum.")
                }

                // A key that is present but holds null throws rather than falling back to NONE.
                toolbarType = bundle.get("toolbarType").let {
                    if (it == null) {
                        throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                    } else it as ToolbarType
                }
            } else {
                // Unlike achievements, a missing toolbarType is not an error.
                toolbarType = ToolbarType.NONE
            }

            return AchievementCelebrationDialogFragmentArgs(
                achievements = achievements, toolbarType = toolbarType)
        }
    }
}
