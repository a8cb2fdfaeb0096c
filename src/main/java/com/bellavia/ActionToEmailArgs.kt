/*
 * Navigation directions carrying one ToolbarType argument: actionId picks the destination, and
 * arguments builds a new Bundle on every read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToEmailArgs(val toolbarType: ToolbarType) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable, and a type implementing neither yields an empty Bundle.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", toolbarType as Parcelable)
                return result
            }
            if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", toolbarType as Serializable)
            }
            return result
        }

    override val actionId: Int get() = R.id.action_to_email

    override fun toString(): String = "ActionToEmail(toolbarType=$toolbarType)"
}
