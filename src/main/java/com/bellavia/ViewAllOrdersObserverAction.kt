package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment

/**
 * The view-all orders screen's observers; [kind] picks what the event does:
 * 0 a reorder runs (Boolean): the progress indicator; 3 a reorder or favorite change failed: the
 * generic error; 4/5 an order was added to / removed from the favorites (its id): the home hub,
 * which shows them too, reloads; 6 a favorite to rename (order id, name): its details, where
 * favorites are named; 7 the result the restaurant locator handed back: once a restaurant is
 * chosen, the order kept for it is reordered.
 */
class ViewAllOrdersObserverAction(
    val fragment: ViewAllOrdersFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.setProgressVisible(value as Boolean)
            3 -> {
                fragment.setProgressVisible(false)
                fragment.viewModel.showGenericError(false)
            }
            4, 5 -> fragment.sharedViewModel.reloadHomeHub()
            6 -> {
                val (orderId, favoriteName) = value as Pair<*, *>
                fragment.viewModel.navController.navigate(
                    ActionToOrderDetails(orderId as String, favoriteName as String?, OrderHistoryCardType.FAVORITE, ToolbarType.TRANSPARENT_UP)
                )
            }
            else -> {
                val result = value as Bundle
                val pendingOrderId = fragment.viewModel.pendingOrderIds.value
                if ((result.getBoolean("result_restaurant_elected") || result.getBoolean("arg_from_add_order_history")) && pendingOrderId != null) {
                    fragment.viewModel.reorder(pendingOrderId)
                }
            }
        }
    }
}
