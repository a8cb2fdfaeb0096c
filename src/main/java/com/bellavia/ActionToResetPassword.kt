/*
 * Navigation action to the reset-password destination whose arguments getter builds a fresh Bundle
 * on each read, holding the token and toolbar type.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

import java.io.Serializable

data class ActionToResetPassword(
    val toolbarType: ToolbarType,
    val token: String
) : NavDirections {
    override val actionId = R.id.action_to_reset_password
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("token", token)
            // The type test uses ToolbarType's declared class, not the runtime value; if that
            // class is neither Parcelable nor Serializable, no toolbarType key is written.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putSerializable("toolbarType", toolbarType as Serializable)
            }
        }

    override fun hashCode(): Int {
        // Hashes as token hash times 31 plus toolbarType hash, over the same two fields the
        // generated equals compares.
        return token.hashCode() * 31 + toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToResetPassword(token=$token, toolbarType=$toolbarType)"
    }
}
