/*
 * Navigation action that carries one ToolbarType argument to its destination. Reading arguments
 * builds a new Bundle each time, and equality and hashing depend only on that one value.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ActionToLandingFragment(val toolbarType: ToolbarType) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, and the value is stored under the key
            // "toolbarType". If ToolbarType implements neither, the returned Bundle is empty.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_to_chipotle_u_landing_fragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToLandingFragment) return false

        return toolbarType == other.toolbarType
    }

    /**
     * This matches equals, since both look only at toolbarType.
     */
    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun toString(): String {
        return ReflectionAndParcelHelpers.concatToolbarType(toolbarType, "ActionToChipotleULandingFragment(toolbarType=", ")")
    }
}
