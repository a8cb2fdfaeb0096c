/*
 * Navigation directions that carry a campaign id and a toolbar type to the leaderboard landing
 * destination. The action id and the argument bundle are read from this object, and equality is by
 * value over both fields.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToLeaderboardLandingFragment(val campaignId: Long, val toolbarType: ToolbarType) :
    NavDirections {

    override val actionId: Int
        get() = R.id.action_to_leaderboard_landing_fragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each access. The keys "campaignId" and "toolbarType" are
            // the names the destination reads its arguments by.
            val result = Bundle()
            result.putLong("campaignId", this.campaignId)
            // The toolbar type is stored as a parcelable if its class implements Parcelable,
            // otherwise as a serializable. If it implements neither, the bundle holds only
            // campaignId.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToLeaderboardLandingFragment) return false

        if (this.campaignId != other.campaignId) return false
        if (this.toolbarType != other.toolbarType) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds campaignId and then toolbarType with multiplier 31, so it covers the same two
        // fields that equals compares.
        var result = campaignId.hashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToLeaderboardLandingFragment(campaignId=$campaignId, toolbarType=$toolbarType)"
    }


}
