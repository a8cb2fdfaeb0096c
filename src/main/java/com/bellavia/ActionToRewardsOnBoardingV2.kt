/*
 * Navigation action to the rewards onboarding destination that puts a required user type, an
 * optional toolbar type and a fixed fromAccount flag of true into its argument bundle.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import java.io.Serializable

class ActionToRewardsOnBoardingV2(
    @JvmField val userType: UserType,
    @JvmField val toolbarType: ToolbarType?
) : NavDirections {

    override val arguments: Bundle get() {
        return Bundle().apply {
            // The test is on the declared class, not the value, so Parcelable wins when both
            // apply; enums are Serializable and take the second branch.
            if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
                putParcelable("userType", userType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserType::class.java)) {
                putSerializable("userType", userType as Serializable)
            } else {
                throw UnsupportedOperationException(UserType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // fromAccount is not a property, so equals ignores it while hashCode and toString
            // still include it as the constant true.
            putBoolean("fromAccount", true)

            // A null toolbarType is stored as a null entry, and a type that is neither Parcelable
            // nor Serializable is left out without error.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putParcelable("toolbarType", toolbarType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putSerializable("toolbarType", toolbarType as Serializable?)
            }
        }
    }

    override val actionId: Int get() {
        return R.id.action_to_rewards_on_boarding_v2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ActionToRewardsOnBoardingV2 &&
                userType == other.userType &&
                toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        var result = userType.hashCode()
        result = 31 * result + true.hashCode()
        return 31 * result + (toolbarType?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ActionToRewardsOnBoardingV2(userType=$userType, fromAccount=true, toolbarType=$toolbarType)"
    }
}
