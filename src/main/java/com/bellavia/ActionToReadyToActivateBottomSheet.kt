/*
 * Builds navigation directions to the ready-to-activate bottom sheet, pairing a fixed action id
 * with an argument bundle of destination and toolbarType. Each read of arguments creates a new
 * Bundle. Each value's storage is chosen by checking its declared class, trying Parcelable first
 * and then Serializable.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import java.io.Serializable

data class ActionToReadyToActivateBottomSheet(val destination: ReadyToActivateDestination, val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_to_ready_to_activate_bottom_sheet
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check is on the ToolbarType class, not the value, so the same branch runs on every
        // call; if ToolbarType is neither type, toolbarType is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", toolbarType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)) {
            bundle.putParcelable("destination", destination as Parcelable)
        } else {
            // Unlike toolbarType, a destination type that is neither Parcelable nor Serializable
            // makes the whole getter throw UnsupportedOperationException.
            if (!Serializable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)) {
                throw UnsupportedOperationException(ReadyToActivateDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("destination", destination as Serializable)
        }
        return bundle
    }
}
