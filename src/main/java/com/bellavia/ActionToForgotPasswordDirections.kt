/*
 * Describes a navigation action to the forgot-password destination that carries one ToolbarType
 * argument, exposing the action id and an argument Bundle, with equality, hashing and the string
 * form all based on that argument alone.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class ActionToForgotPasswordDirections(
    val toolbarType: ToolbarType
) : NavDirections {

    override val arguments: Bundle get() {
        val args = Bundle()

        when {
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable under the key "toolbarType"; a new Bundle is built on every read.
            Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ->
                args.putParcelable("toolbarType", toolbarType as Parcelable)

            Serializable::class.java.isAssignableFrom(ToolbarType::class.java) ->
                args.putSerializable("toolbarType", toolbarType)

            else -> {}
        }

        return args
    }

    override val actionId: Int get() = R.id.action_to_forgot_password

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActionToForgotPasswordDirections) return false
        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int = toolbarType.hashCode()

    override fun toString(): String =
        "ActionToForgotPassword(toolbarType=$toolbarType)"
}
