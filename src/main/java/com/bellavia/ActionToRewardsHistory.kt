/*
 * A navigation action to the rewards history destination whose Bundle carries only toolbarType. It
 * is stored as Parcelable or Serializable depending on which interface the type implements, and is
 * left out if it implements neither.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToRewardsHistory(
    val toolbarType: ToolbarType,
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_rewards_history

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        return result
    }
}
