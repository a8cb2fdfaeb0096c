/*
 * One callback class for the order-list screen, where kind picks the action and p1 is cast to the
 * type that action expects. If the argument has the wrong type, it fails with ClassCastException.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment

class ViewAllOrdersCallback(
    val fragment: ViewAllOrdersFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val b = this.fragment
        // Kinds 0, 3, 4, 5 and 6 go to the list view model, while kinds 1 and 2 and any kind
        // outside 0–6 go to the order view model. Kind 2 and every kind outside 0–6 both open the
        // order by its id.
        when (this.kind) {
            0 -> {
                val unit = p1 as Unit
                b.listViewModel().retry()
            }
            1 -> {
                val orderId = p1 as String
                val td = b.orderViewModel()
                // Kind 1 does not act directly; instead it posts an event built from
                // OrderActionLambda with the view model and the order id.
                td.events.post(EventBuilders.event(null, OrderActionLambda(td, orderId, 3)))
            }
            2 -> {
                val orderId = p1 as String
                b.orderViewModel().openOrder(orderId)
            }
            3 -> {
                val unit = p1 as Unit
                b.listViewModel().refresh()
            }
            4 -> {
                val it = p1 as String
                b.listViewModel().selectOrder(it)
            }
            5 -> {
                val unit = p1 as Unit
                b.listViewModel().selectOrder(null)
            }
            6 -> {
                val list = p1 as List<*>
                b.listViewModel().submitList(list)
            }
            else -> {
                val it = p1 as String
                b.orderViewModel().openOrder(it)
            }
        }
    }
}
