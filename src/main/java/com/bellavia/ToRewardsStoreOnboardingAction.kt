/*
 * Navigation directions to the rewards store onboarding destination, carrying the toolbar type as
 * the only bundle argument. Two instances are equal exactly when their toolbar types are equal.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ToRewardsStoreOnboardingAction(@JvmField val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_to_rewards_store_onboarding
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable. If it implements neither, the toolbarType key is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToRewardsStoreOnboardingAction) return false
        return this.toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        return this.toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToRewardsStoreOnboarding(toolbarType=${this.toolbarType})"
    }
}
