/*
 * Lets one Function1 class serve as many different OrderHistoryFragment callbacks, routing invoke
 * to one of twelve actions by caseIndex. Actions 1, 3, 4 and 6 cast p1 to an order id String, 5 to
 * an OrderHistoryCardType and 8 to a List. The rest ignore p1. A p1 of the wrong type makes the
 * cast throw.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

// Callback used by OrderHistoryFragment; caseIndex picks the action to run.
class OrderHistoryClickHandler(
    val fragment: OrderHistoryFragment,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> { fragment.activityViewModel.navigateToMenu()
                Unit }
            1 -> { fragment.viewModel.selectOrder(p1 as String)
                Unit }
            2 -> { fragment.activityViewModel.navigateToSignIn()
                Unit }
            3 -> { fragment.viewModel.selectOrder(p1 as String)
                Unit }
            4 -> { val orderViewModel = fragment.viewModel
                // Rather than acting at once, this sends an event built around a callback that
                // carries the order id.
                orderViewModel.events.send(EventBuilder.build(null, OrderIdCallback(orderViewModel, p1 as String, 1)))
                Unit }
            5 -> { ViewModelDispatcher.dispatch(fragment.viewModel, CardTypeCallback(p1 as OrderHistoryCardType, 1))
                Unit }
            6 -> { fragment.activityViewModel.navigateToOrder(p1 as String)
                Unit }
            // Passes null where case 6 passes an order id.
            7 -> { fragment.activityViewModel.navigateToOrder(null)
                Unit }
            8 -> { fragment.activityViewModel.setOrderItems(p1 as List<*>)
                Unit }
            9 -> { fragment.activityViewModel.openRewardsEvent.send(Unit); Unit }
            10 -> { fragment.activityViewModel.openScanEvent.send(Unit); Unit }
            else -> { fragment.activityViewModel.openHelpEvent.send(Unit); Unit }
        }
    }
}
