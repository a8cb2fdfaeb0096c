/*
 * Applies a new item list to one of a CheckoutPickUpFragment's lists when run, choosing the target
 * by mode. Mode 0 fills the payment cards adapter and then reports the first completely visible
 * row through the view model's scrollEvents. Mode 1 refills the crew tips adapter, and any other
 * value fills the bag non-food items adapter.
 */
package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment

class PostRunnable(
    val fragment: CheckoutPickUpFragment,
    val items: List<Any>,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val value = fragment.paymentCardsAdapter.value as ItemAdapter
                value.setItems(items)
                val binding = fragment.binding!!
                val layoutManager = (binding as CheckoutPickUpBinding).contentBinding.recyclerView.layoutManager
                // Returns -1 when no row is fully shown, and then no scroll event is sent; binding
                // must be non-null when this runs.
                val i = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (i >= 0) {
                    fragment.getViewModel().scrollEvents.send(CountAction(i, 0))
                }
            }

            1 -> {
                // The listener is detached while the list is replaced.
                val tipsAdapter = fragment.getCrewTipsAdapter()
                val savedListener = tipsAdapter.listener
                tipsAdapter.listener = null
                tipsAdapter.items = items
                tipsAdapter.notifyDataSetChanged()
                tipsAdapter.listener = savedListener
            }

            else -> {
                val value = fragment.bagNonFoodItemsAdapter.value as ItemAdapter
                value.setItems(items)
            }
        }
    }
}
