/*
 * Describes a navigation action to the destination with id R.id.action_to_debug, carrying one
 * ToolbarType argument under the key "toolbarType". Two instances are equal, hash alike and print
 * alike whenever their toolbarType values are equal.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToDebug(
    @JvmField val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int = R.id.action_to_debug

    /**
     * A new Bundle is built on each read of arguments, so changing one returned bundle has no
     * effect on later reads.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is checked first, so a type that is both goes in as a Parcelable; a type that
        // is neither leaves the bundle empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) { // toolbarType is Parcelable
			bundle.putParcelable("toolbarType", toolbarType as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
			bundle.putSerializable("toolbarType", toolbarType as Serializable)
		}
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true // reference comparison
		if (other !is ActionToDebug) return false // instance type check
		if (toolbarType != other.toolbarType) return false
        return true
    }

    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToDebug(toolbarType=$toolbarType)"
    }
}
