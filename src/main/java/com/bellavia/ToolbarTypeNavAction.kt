/*
 * Navigation directions that carry one toolbar type to the action_to_name destination, with
 * equality and hash code based on that type alone. The arguments bundle stores the type under
 * "toolbarType", as a Parcelable or a Serializable depending on which interface the type
 * implements.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ToolbarTypeNavAction(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_name

    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals this one.
        if (other == null || javaClass != other::class.java) return false

        other as ToolbarTypeNavAction

        return toolbarType == other.toolbarType
    }

    override fun toString(): String {
        return ReflectionAndParcelHelpers.concatToolbarType(toolbarType, "ActionToName(toolbarType=", ")")
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so it wins if the type implements both; if it implements
        // neither, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }

        return result
    }
}
