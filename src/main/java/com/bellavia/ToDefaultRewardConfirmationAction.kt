/*
 * Navigation action to the default reward confirmation destination, carrying a toolbar type and
 * the isFromAccount flag. Each read of arguments builds a new Bundle.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ToDefaultRewardConfirmationAction(
    val toolbarType: ToolbarType,
    val isFromAccount: Boolean
) : NavDirections {
    public override val actionId: Int get() {
        return R.id.action_to_default_reward_confirmation
    }

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The type is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable. If it is neither, the "toolbarType" key is left out.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        result.putBoolean("isFromAccount", isFromAccount)
        return result
    }

    /**
     * Both fields decide equality, and hashCode combines the same two fields so equal actions hash
     * alike.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDefaultRewardConfirmationAction) return false

        if (toolbarType != other.toolbarType) return false
        if (isFromAccount != other.isFromAccount) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        result = 31 * result + isFromAccount.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ActionToDefaultRewardConfirmation(toolbarType=$toolbarType, isFromAccount=$isFromAccount)"
    }
}
