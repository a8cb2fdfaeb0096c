/*
 * Turns a Bundle into the four typed arguments of the order status screen. It throws
 * IllegalArgumentException naming the first required argument that is absent or null, checking
 * orderId, then navigateToVehicleInfo, then toolbarType, then fromAction.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import androidx.navigation.NavArgs

data class OrderStatusFragmentArgs(
    val orderId: String,
    val navigateToVehicleInfo: Boolean,
    val toolbarType: ToolbarType,
    val fromAction: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderStatusFragmentArgs {
            // Every argument of nav_graph_main's orderStatusFragment is required (no defaults).
            bundle.setClassLoader(OrderStatusFragmentArgs::class.java.classLoader)
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing or null")
            // getBoolean yields false for an absent key, so presence is checked here; without
            // this, a missing flag would silently read as false.
            if (!bundle.containsKey("navigateToVehicleInfo")) {
                throw IllegalArgumentException("Required argument \"navigateToVehicleInfo\" is missing")
            }
            // A stored value of another type makes this cast throw ClassCastException instead of
            // the IllegalArgumentException.
            val toolbarType = bundle.get("toolbarType") as ToolbarType?
                ?: throw IllegalArgumentException("Required argument \"toolbarType\" is missing or null")
            val fromAction = bundle.getString("fromAction")
                ?: throw IllegalArgumentException("Required argument \"fromAction\" is missing or null")
            return OrderStatusFragmentArgs(orderId, bundle.getBoolean("navigateToVehicleInfo"), toolbarType, fromAction)
        }
    }
}
