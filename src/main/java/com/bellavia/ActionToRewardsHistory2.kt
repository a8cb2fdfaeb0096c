/*
 * Builds the navigation action to the rewards history screen and packs its toolbar type into the
 * argument bundle under the key "toolbarType".
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToRewardsHistory2(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() = R.id.action_to_rewards_history

    override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs on the class at runtime and Parcelable wins when both apply; if
        // ToolbarType is neither, the bundle is returned without the key.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return result
    }

    override fun toString(): String = "ActionToRewardsHistory(toolbarType=$toolbarType)"
}
