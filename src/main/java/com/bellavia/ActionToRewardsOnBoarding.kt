/*
 * A navigation action that carries a user type and a toolbar type to the rewards onboarding
 * destination. It also adds a fromAccount flag that is always true. The argument bundle is rebuilt
 * on every read of arguments. equals compares only the two constructor values, while hashCode and
 * toString also include the constant flag.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import java.io.Serializable

class ActionToRewardsOnBoarding(
    val userType: UserType,
    val toolbarType: ToolbarType
) : NavDirections {
    /**
     * userType must be Parcelable or Serializable, or this getter throws. An unsupported
     * toolbarType is handled more gently, as described below.
     */
    override val arguments: Bundle get() {
        val args = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserType::class.java)) {
            args.putParcelable("userType", userType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(UserType::class.java)) {
                throw UnsupportedOperationException(
                    UserType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putSerializable("userType", userType as Serializable)
        }
        // fromAccount is not a constructor parameter, so every instance navigates with true.
        args.putBoolean("fromAccount", true)
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            args.putParcelable("toolbarType", toolbarType as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                // If ToolbarType is neither Parcelable nor Serializable, the bundle is returned
                // without the toolbarType key instead of throwing. It still holds userType and
                // fromAccount.
                return args
            }
            args.putSerializable("toolbarType", toolbarType as Serializable?)
        }
        return args
    }

    override val actionId: Int get() {
        return R.id.action_to_rewards_on_boarding
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToRewardsOnBoarding) return false
        if (userType != other.userType) return false
        if (toolbarType != other.toolbarType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userType.hashCode()
        // The constant true adds the same amount to every hash. It therefore changes no result of
        // comparing two instances' hashes.
        result = ((result * 31) + true.hashCode())
        result = ((result * 31) + toolbarType.hashCode())
        return result
    }

    override fun toString(): String {
        return "ActionToRewardsOnBoarding(userType=" + userType + ", fromAccount=" + true + ", toolbarType=" + toolbarType + ")"
    }
}
