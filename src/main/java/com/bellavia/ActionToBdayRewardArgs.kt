/*
 * Supplies a navigation action that carries a ToolbarType argument. actionId names the
 * destination, and arguments packs the toolbar type into a Bundle under the key "toolbarType".
 * Equality and hashing depend only on that value.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ActionToBdayRewardArgs(
    public val toolbarType: ToolbarType
) : NavDirections {
    /**
     * Navigation action id paired with the arguments.
     */
    public override val actionId: Int get() = R.id.action_to_bday_reward

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The toolbar type is stored as Parcelable when its class implements it, and otherwise as
        // Serializable. If it is neither, the Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToBdayRewardArgs) return false
        if (this.toolbarType != other.toolbarType) return false
        return true
    }

    /**
     * This agrees with equals, which compares only toolbarType.
     */
    public override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        return result
    }

    public override fun toString(): String =
        ReflectionAndParcelHelpers.concatToolbarType(toolbarType, "ActionToBdayReward(toolbarType=", ")")
}
