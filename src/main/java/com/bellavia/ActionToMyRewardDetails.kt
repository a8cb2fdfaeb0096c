/*
 * Describes one navigation action to the reward details screen, carrying a reward id and a toolbar
 * type. A navigation controller reads actionId to pick the destination and reads arguments to get
 * a Bundle, which is built fresh on each read. equals and hashCode treat two actions with the same
 * reward id and toolbar type as the same action.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToMyRewardDetails(val rewardId: Long, val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_to_my_reward_details
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putLong("rewardId", this.rewardId)
        // The type check depends only on ToolbarType's class, so it gives the same answer on every
        // call; if ToolbarType is neither Parcelable nor Serializable, the toolbarType key is left
        // out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionToMyRewardDetails) {
            return false
        }
        return this.rewardId == other.rewardId && this.toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        return this.toolbarType.hashCode() + (this.rewardId.hashCode() * 31)
    }

    override fun toString(): String {
        return "ActionToMyRewardDetails(rewardId=" + this.rewardId + ", toolbarType=" + this.toolbarType + ")"
    }
}
