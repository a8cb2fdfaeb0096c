/*
 * State-update function that copies a fixed order into one of several state types, chosen by
 * caseIndex: 0 sets the restaurant id, 1 updates checkout, 2 feedback, 3 menu tabs, and any other
 * index updates group order info. The input must have the type that matches its index, or the cast
 * throws ClassCastException.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState

class OrderUpdateFunction(
    val order: Order,
    val caseIndex: Int,
): Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                o as FragmentArgumentsSaver
                o.copy(
                    restaurantId = order.restaurantId.parseRestaurantId()
                )
            }

            1 -> {
                o as BaseCheckoutTabState
                // The card state's total is set from the order before applyGiftCardBalance runs,
                // so the balance is applied against the new total.
                o.copy(
                    order = order,
                    paymentCardsState = o.paymentCardsState.copy(
                        orderTotal = order?.orderTotalAmount.unwrapOrZero(),
                    ).applyGiftCardBalance()
                )
            }

            2 -> {
                o as FeedbackState
                o.copy(
                    order = order
                )
            }

            3 -> {
                o as MenuTabsState
                o.copy(
                    order = order
                )
            }

            else -> {
                o as GroupOrderInfoState
                o.copy(groupOrderParticipantInfoState = o.groupOrderParticipantInfoState.withFirstName(order.customerFirstName))
            }
        }
    }
}
