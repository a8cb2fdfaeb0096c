package com.bellavia

import com.bellavia.ordering.enums.ToolbarType

/** Navigation block: opens the feedback (rate your order) screen for the order. */
class ShowRateOrderEvent(val orderId: String) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToFeedback(ToolbarType.CLOSE, orderId) }
        return Unit
    }
}
