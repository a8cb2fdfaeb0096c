package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType

data class OrderStatusFragmentArgs(
    val orderId: String,
    val navigateToVehicleInfo: Boolean,
    val toolbarType: ToolbarType,
    val fromAction: String
) : fz9 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderStatusFragmentArgs {
            // Parsing is delegated; a bundle missing required arguments fails there rather than
            // here.
            return ScalarSerializer.parseOrderStatusArgs(bundle)
        }
    }
}
