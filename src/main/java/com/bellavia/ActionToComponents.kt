/*
 * Navigation action to the components destination that carries a toolbar type; arguments builds a
 * new Bundle on every read, with the type stored under the "toolbarType" key.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToComponents(val toolbarType: ToolbarType) : NavDirections {

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The type is stored as Parcelable if ToolbarType implements it, otherwise as
            // Serializable; if it implements neither, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_to_components
}
