/*
 * Describes a navigation action to the full order history list. It carries a card type and a
 * toolbar type as Bundle arguments under the action id action_to_view_all_orders.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToViewAllOrders(val cardType: OrderHistoryCardType, val toolbarType: ToolbarType): NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        val toolbarType = this.toolbarType
        // Each argument is written as a Parcelable if its class implements Parcelable, else as a
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", toolbarType)
        }

        val cardType = this.cardType
        // If the cardType class is neither Parcelable nor Serializable, reading arguments throws
        // UnsupportedOperationException and no Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryCardType::class.java)) {
            bundle.putParcelable("cardType", cardType as Parcelable)
            return bundle
        } else if (Serializable::class.java.isAssignableFrom(OrderHistoryCardType::class.java)) {
            bundle.putSerializable("cardType", cardType as Serializable)
            return bundle
        } else {
            throw UnsupportedOperationException(OrderHistoryCardType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override val actionId: Int get() {
        return R.id.action_to_view_all_orders
    }
}
