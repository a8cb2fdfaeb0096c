/*
 * Describes a navigation action to the buttons V2 destination that carries a toolbar type as its
 * only argument; equality and hashing use that toolbar type.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ToButtonsV2Directions(val toolbarType: ToolbarType) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable and both store under the key toolbarType. If
        // ToolbarType implements neither, the bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
            return result
        }
        if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        return result
    }

    override val actionId: Int get() {
        // The action id is fixed, so every instance navigates by the same action and differs only
        // in its argument.
        return R.id.action_to_buttons_v2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToButtonsV2Directions) {
            return false
        }
        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToButtonsV2(toolbarType=$toolbarType)"
    }
}
