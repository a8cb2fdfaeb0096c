/*
 * Navigation action to the action_to_country destination, carrying one toolbar type. A new
 * argument Bundle is built on each read of arguments. Equality and hash depend only on the toolbar
 * type.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToCountryDirections(val toolbarType: ToolbarType) : NavDirections {
    override val arguments: Bundle get() =
        Bundle().apply {
            // Parcelable is checked first, so a type that is both is stored with putParcelable. If
            // ToolbarType is neither, the bundle comes back without the "toolbarType" key.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putParcelable("toolbarType", this@ActionToCountryDirections.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putSerializable("toolbarType", this@ActionToCountryDirections.toolbarType as Serializable)
            }
        }

    override val actionId: Int get() = R.id.action_to_country

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is ActionToCountryDirections) {
            false
        } else {
            this.toolbarType == other.toolbarType
        }

    override fun hashCode(): Int = toolbarType.hashCode()

    override fun toString(): String = "ActionToCountry(toolbarType=" + toolbarType + ")"
}
