/*
 * A navigation action to R.id.action_to_radio_groups carrying a toolbarType; arguments builds a
 * new Bundle on every read.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ToRadioGroupsDirections : NavDirections {
    val toolbarType: ToolbarType

    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is tried before Serializable; an enum takes the Serializable branch, and
            // a type that is neither leaves the key out.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putSerializable("toolbarType", toolbarType as Serializable)
            }
        }

    override val actionId: Int
        get() = R.id.action_to_radio_groups

    constructor(toolbarType: ToolbarType) {
        this.toolbarType = toolbarType
    }

    /**
     * Equality and hash depend on toolbarType alone, and equals also requires the exact same
     * class.
     */
    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ToRadioGroupsDirections
        return toolbarType == that.toolbarType
    }

    override fun toString(): String {
        return "ActionToRadioGroups(toolbarType=${toolbarType})"
    }
}
