/*
 * Describes a navigation to the participant order status destination with a closure type, a
 * toolbar type and an optional host name. Each read of arguments builds a new Bundle with up to
 * three keys. Equality and hashing cover all three properties, in the same order that toString
 * lists them.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ActionToParticipantOrderStatus(
    val orderClosureType: ParticipantOrderClosureType,
    val toolbarType: ToolbarType,
    val orderHostName : String?
): NavDirections {
    override val arguments: Bundle get() = Bundle().apply {
        // Each enum-typed argument goes in as Parcelable if its class implements that interface,
        // and otherwise as Serializable; a class that implements neither leaves its key out of the
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(ParticipantOrderClosureType::class.java)) {
            putParcelable("orderClosureType", this@ActionToParticipantOrderStatus.orderClosureType as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParticipantOrderClosureType::class.java)) {
            putSerializable("orderClosureType", this@ActionToParticipantOrderStatus.orderClosureType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putParcelable("toolbarType", this@ActionToParticipantOrderStatus.toolbarType as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putSerializable("toolbarType", this@ActionToParticipantOrderStatus.toolbarType as Serializable)
        }
        // A null host name is still written under its key, as a null string value.
        putString("orderHostName", orderHostName)
    }

    override val actionId = R.id.action_to_participant_order_status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToParticipantOrderStatus) return false
        if (orderClosureType != other.orderClosureType) return false
        if (toolbarType != other.toolbarType) return false
        if (orderHostName != other.orderHostName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderClosureType.hashCode()
        result = 31 * result + toolbarType.hashCode()
        // A null host name adds 0, so hashing stays consistent with equals.
        result = 31 * result + (orderHostName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionToParticipantOrderStatus(orderClosureType=$orderClosureType, toolbarType=$toolbarType, orderHostName=$orderHostName)"
    }
}
