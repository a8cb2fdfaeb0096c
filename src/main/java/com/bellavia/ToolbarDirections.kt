package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

/**
 * The main graph's action to the no-network screen (SwitchSupplier 17 gives it with no toolbar;
 * MainActivity goes there when the network is lost), with the toolbar type it shows.
 */
class ToolbarDirections(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_no_network

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", toolbarType as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean =
        this === other || (other is ToolbarDirections && toolbarType == other.toolbarType)

    override fun hashCode(): Int = toolbarType.hashCode()

    override fun toString(): String = "ActionToNoNetwork(toolbarType=$toolbarType)"
}
