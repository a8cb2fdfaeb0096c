/*
 * Describes a navigation action to the order status screen. The properties become the
 * destination's Bundle arguments, and actionId selects the navigation graph route.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections
import com.bellavia.HashUtils

data class ActionToOrderStatus(val toolbarType: ToolbarType, val orderId: String, val fromAction: String): NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("orderId", this.orderId)
        // navigateToVehicleInfo is not a property. It is always written as false, and toString and
        // hashCode use the same fixed value.
        bundle.putBoolean("navigateToVehicleInfo", false)
        val toolbarType = this.toolbarType
        // ToolbarType is stored as a Parcelable when its class implements Parcelable, otherwise as
        // a Serializable.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", toolbarType)
        }

        bundle.putString("fromAction", this.fromAction)
        return bundle
    }

    override val actionId: Int get() {
        return R.id.action_to_order_status
    }

    override fun hashCode(): Int {
        // Mixes orderId's hash times 31 with the fixed false flag, adds toolbarType's hash,
        // multiplies by 31, then adds fromAction's hash.
        val withFlag = HashUtils.mixBoolean(orderId.hashCode() * 31, 31, false)
        val withToolbar = (toolbarType.hashCode() + withFlag) * 31
        return fromAction.hashCode() + withToolbar
    }

    override fun toString(): String {
        val builder = StringBuilder("ActionToOrderStatus(orderId=").append(orderId)
            .append(", navigateToVehicleInfo=false, toolbarType=").append(toolbarType).append(", fromAction=")
        return StringUtils.appendAndBuild(fromAction, ")", builder)
    }
}
