package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment

/**
 * The view-all orders screen's observers; [kind] picks what the event does:
 * 0 a reorder runs (Boolean): the progress indicator; 1 an order waits for a restaurant choice (its
 * id): the activity's home model keeps it (as OrderHistoryFragment's restaurant change does); 3 a reorder or favorite change failed: the
 * generic error; 4/5 an order was added to / removed from the favorites (its id): the home hub,
 * which shows them too, reloads; 6 a favorite to rename (order id, name): its details, where
 * favorites are named; 7 the home model's add-order-history event (the kept order id, once a
 * restaurant is chosen): that order is reordered.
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
                val id = orderId as String? ?: return
                // Through the app's navigation stream, which MainActivity runs on the main graph.
                EventBus.post(fragment.viewModel) { it.navigateExternal {
                    ActionToOrderDetails(id, favoriteName as String?, OrderHistoryCardType.FAVORITE, ToolbarType.TRANSPARENT_UP)
                } }
            }
            1 -> {
                val sharedViewModel = fragment.sharedViewModel
                sharedViewModel.fromAddOrderHistory = true
                sharedViewModel.setSelectedOrder(value as String)
            }
            else -> fragment.viewModel.reorder(value as String)
        }
    }
}
