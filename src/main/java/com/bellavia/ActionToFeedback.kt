/*
 * Describes a navigation to the feedback destination that carries an order id and a toolbar type.
 * The navigation library reads actionId and arguments, and equals and hashCode compare both
 * properties, so two instances with the same values count as the same directions.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ActionToFeedback(
    val toolbarType: ToolbarType,
    val orderId : String
): NavDirections {
    override val arguments: Bundle get() = Bundle().apply {
        putString("orderId", orderId)
        // The toolbar type is stored as Parcelable or as Serializable, depending on which
        // interface its class implements; if it implements neither, no toolbarType key is written.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putParcelable("toolbarType", this@ActionToFeedback.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putSerializable("toolbarType", this@ActionToFeedback.toolbarType as Serializable)
        }
    }

    override val actionId = R.id.action_to_feedback

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToFeedback) return false
        if (orderId != other.orderId) return false
        if (toolbarType != other.toolbarType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToFeedback(orderId=$orderId, toolbarType=$toolbarType)"
    }
}
