/*
 * Navigation directions to R.id.action_to_error that carry the toolbar type as the "toolbarType"
 * argument.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToolbarUpEventE(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() =  R.id.action_to_error

    override val arguments: Bundle get() {
        val result = Bundle()
        // Chooses putParcelable or putSerializable by checking ToolbarType's class at runtime; if
        // it implements neither, the returned Bundle is empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", this.toolbarType as Serializable)
        }

        return result
    }

    override fun toString(): String = "ActionToError(toolbarType=$toolbarType)"
}
