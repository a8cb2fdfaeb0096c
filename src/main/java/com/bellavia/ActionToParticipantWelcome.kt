/*
 * Navigation action that sends an order id and a toolbar type to the participant welcome
 * destination. Each read of arguments builds a fresh Bundle under the keys "orderId" and
 * "toolbarType".
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToParticipantWelcome(val toolbarType: ToolbarType, val orderId: String) : NavDirections {
    override val actionId: Int = R.id.action_to_participant_welcome
    
    override val arguments: Bundle get() {
        val output = Bundle()
        output.putString("orderId", orderId)
        
        // Store the toolbar type as Parcelable or Serializable, whichever it supports
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            output.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            output.putSerializable("toolbarType", toolbarType as Serializable)
        }
        // If ToolbarType is neither Parcelable nor Serializable, the Bundle returned here holds
        // only orderId.
        return output
    }

    /**
     * Combines the same two properties that data-class equality compares, so equal actions give
     * equal hashes.
     */
    override fun hashCode(): Int = orderId.hashCode() * 31 + toolbarType.hashCode()

    override fun toString(): String = "ActionToParticipantWelcome(orderId=$orderId, toolbarType=$toolbarType)"
}
