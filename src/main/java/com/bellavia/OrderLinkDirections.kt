package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.ordering.enums.ToolbarType

/**
 * Directions for an order named in a link: its order status screen, in the form the app's other
 * order-status navigations use (transparent close toolbar, no from-action).
 */
object OrderLinkDirections {
    @JvmStatic
    fun directionsFor(orderId: String): NavDirections =
        ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, "")
}
