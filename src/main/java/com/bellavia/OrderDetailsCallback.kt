/*
 * Runs one of several actions on an OrderDetailsFragment, chosen by type, using the single
 * argument as a Unit, a string or a list. Types 0 and 3 to 6 act on the fragment's helper, and
 * types 1, 2 and the else branch act on its view model. Type 2 and the else branch both pass the
 * string to onOrderCardClicked.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment

class OrderDetailsCallback(
    val fragment: OrderDetailsFragment,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast only checks the argument. Any value other than Unit throws
                // ClassCastException.
                p1 as Unit
                fragment.getHelper().clearSelection()
            }
            1 -> {
                val data = p1 as String
                val viewModel = fragment.getViewModel()
                // Type 1 does not change the order directly. It sends a dialog event that wraps an
                // OrderActionLambda holding the view model and the string.
                viewModel.dialogEvents.send(EventBuilder.build(null, OrderActionLambda(viewModel, data, 0)))
            }
            2 -> {
                val uuid = p1 as String
                fragment.getViewModel().onOrderCardClicked(uuid)
            }
            3 -> {
                p1 as Unit
                fragment.getHelper().dismiss()
            }
            4 -> {
                val data = p1 as String
                fragment.getHelper().select(data)
            }
            5 -> {
                p1 as Unit
                fragment.getHelper().select(null)
            }
            6 -> {
                val items = p1 as List<*>
                fragment.getHelper().update(items)
            }
            else -> {
                val orderUuid = p1 as String
                fragment.getViewModel().onOrderCardClicked(orderUuid)
            }
        }
    }
}
