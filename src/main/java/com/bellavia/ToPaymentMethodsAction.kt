/*
 * Describes navigation to the payment methods destination, carrying a toolbar type. The argument
 * bundle stores it under "toolbarType" as a Parcelable or, failing that, as a Serializable. If the
 * class is neither, the bundle stays empty. Two actions are equal when their toolbar types are
 * equal.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ToPaymentMethodsAction(
    val toolbarType: ToolbarType
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Parcelable check comes first, so a type implementing both interfaces is stored
            // as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(
                    ToolbarType::class.java
                )
            ) {
                result.putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    ToolbarType::class.java
                )
            ) {
                result.putSerializable("toolbarType", toolbarType as Serializable)
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_to_payment_methods

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass is never equal to this action.
        if (other?.javaClass != ToPaymentMethodsAction::class.java) return false

        other as ToPaymentMethodsAction

        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToPaymentMethods(toolbarType=$toolbarType)"
    }
}
