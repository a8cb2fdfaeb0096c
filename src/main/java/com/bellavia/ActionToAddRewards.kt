/*
 * Navigation directions for the action_to_add_rewards destination that pack a toolbar type and an
 * isFromBag flag into the argument Bundle.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToAddRewards(
    val toolbarType: ToolbarType,
    val isFromBag:Boolean
) : NavDirections {

    override val arguments: Bundle get() {
        val result =  Bundle()
        // ToolbarType is stored as Parcelable or Serializable, whichever it implements; if it
        // implements neither, the toolbarType key is left out.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {

            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {

            result.putSerializable("toolbarType", this.toolbarType)
        }
        result.putBoolean("isFromBag", this.isFromBag)
        return result
    }

    override val actionId: Int get() = R.id.action_to_add_rewards

}
