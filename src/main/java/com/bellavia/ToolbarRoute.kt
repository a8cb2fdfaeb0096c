package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/**
 * From the forgot-password form to its confirmation (ForgotPasswordConfirmationFragmentArgs): data
 * is the email the reset link went to, shown under the given toolbar.
 */
data class ToolbarRoute(
    val toolbarType: ToolbarType,
    val data: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_forgot_password_confirmation

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("toolbarType", toolbarType)
            putString("email", data)
        }
}
