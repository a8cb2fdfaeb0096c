/*
 * Navigation directions for the sign-up destination. They report R.id.action_to_sign_up as the
 * action id and hold five arguments. Each read of arguments packs those five into a new Bundle
 * under fixed keys.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToSignUp(
    val toolbarType: ToolbarType,
    val launchForGroupOrder: Boolean,
    val navigateHomeOnLogin: Boolean,
    val fromAction: String,
    val resultBundle: Bundle?
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_sign_up

    override val arguments: Bundle get() {
        val result = Bundle()

        // ToolbarType is stored as a Parcelable if it implements that interface, otherwise as a
        // Serializable. If it is neither, no toolbarType key is written.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }

        result.putBoolean("launchForGroupOrder", launchForGroupOrder)
        result.putBoolean("navigateHomeOnLogin", navigateHomeOnLogin)
        result.putString("fromAction", fromAction)

        // Bundle implements Parcelable, so this first branch is the one that runs. A null
        // resultBundle is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("resultBundle", resultBundle)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("resultBundle", resultBundle as Serializable?)
        }

        return result
    }
}
