/*
 * Describes a navigation action to the achievement details destination, carrying an achievement
 * and a toolbar type. The arguments getter builds a new Bundle on each read and stores each value
 * under its own name, as a Parcelable or a Serializable depending on what its class implements.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToAchievementDetails(
    val achievement: Achievement,
    val toolbarType : ToolbarType
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every instance takes the same branch. A class
            // that is neither kind throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Achievement::class.java)) {
                result.putParcelable("achievement", this.achievement as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Achievement::class.java)) {
                    throw UnsupportedOperationException("${Achievement::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("achievement", this.achievement as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
                return result
            }

            // Unlike achievement, a toolbar type of neither kind is left out of the bundle instead
            // of throwing.
            if (!Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                return result
            }

            result.putSerializable("toolbarType", this.toolbarType as Serializable)
            return result
        }


    override val actionId: Int
        get() = com.bellavia.ordering.R.id.action_to_achievement_details
}
