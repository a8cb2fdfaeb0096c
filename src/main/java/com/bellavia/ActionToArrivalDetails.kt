/*
 * Describes a navigation action to arrival details, carrying a restaurant id, an order id and a
 * toolbar type, and packs them into a new Bundle each time the arguments are read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToArrivalDetails(
    val restaurantId: Int,
    val orderId: String,
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_arrival_details

    override val arguments: Bundle get() = Bundle().apply {
        putInt("restaurantId", restaurantId)
        putString("orderId", orderId)
        // ToolbarType is stored as Parcelable if possible, otherwise as Serializable; if it is
        // neither, the "toolbarType" key is simply left out.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putSerializable("toolbarType", toolbarType as Serializable)
        }
    }
}
