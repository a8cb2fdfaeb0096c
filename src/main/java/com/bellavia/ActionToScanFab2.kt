/*
 * Describes the navigation action with the action_to_scan_fab id, passing a toolbar type, an
 * optional target code and a flag for the forgot-to-scan prompt; arguments builds a fresh Bundle
 * on each read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToScanFab2(
    val toolbarType: ToolbarType,
    val targetCode: String?,
    val showForgotToScan: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_to_scan_fab
    override val arguments: Bundle get() {
        val __outBundle = Bundle()
        // A null targetCode is still written, so the key is present with a null value.
        __outBundle.putString("targetCode", this.targetCode)
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            __outBundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            __outBundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        __outBundle.putBoolean("showForgotToScan", this.showForgotToScan)
        return __outBundle
    }

    /**
     * Mixes targetCode (0 when null), toolbarType and showForgotToScan with multiplier 31 in that
     * order; equals is still the data-class one over the same three properties.
     */
    override fun hashCode(): Int {
        var result = targetCode?.hashCode() ?: 0
        result = result * 31 + toolbarType.hashCode()
        result = result * 31 + showForgotToScan.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToScanFab(targetCode=$targetCode, toolbarType=$toolbarType, showForgotToScan=$showForgotToScan)"
}
