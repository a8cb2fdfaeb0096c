package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

/** CardTypeEvent's directions: all orders of [cardType]; kind 0 with an up toolbar, else a close one. */
class CardTypeAction(val cardType: OrderHistoryCardType, val kind: Int) : () -> NavDirections {
    override fun invoke(): NavDirections =
        ActionToViewAllOrders(cardType, if (kind == 0) ToolbarType.UP else ToolbarType.CLOSE)
}
