/*
 * A navigation callback: when invoked with a NavigationBuilder, it navigates externally with a
 * CardTypeAction for the stored card type.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

public class CardTypeEvent(
    @JvmField public val cardType: OrderHistoryCardType,
    @JvmField public val actionKind: Int
) : Function1<NavigationBuilder, Unit> {
    override operator fun invoke(navigate: NavigationBuilder) {

        // actionKind 0 passes 0 to the action, and any other value passes 1.
        when (actionKind) {
            0 -> navigate.navigateExternal(
                CardTypeAction(cardType, 0)
            )
            else -> navigate.navigateExternal(
                CardTypeAction(cardType, 1)
            )
        }

    }
}
