/*
 * Pushes a new list into one of three adapters of a CheckoutDeliveryFragment, chosen by kind. Kind
 * 0 swaps the delivery adapter's items wholesale, kind 1 hands them to the items adapter, and any
 * other kind fills the list adapter and then reports the list's scroll position to the view model.
 * Every branch force-unwraps items, so a null list throws.
 */
package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

class DeliveryUpdateRunnable(
    val fragment: CheckoutDeliveryFragment,
    val items: List<Any?>?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = fragment.deliveryAdapter()
                // Callbacks are detached while the list is replaced
                val savedCallbacks = adapter.callbacks
                adapter.callbacks = null
                adapter.items = items!!
                adapter.notifyDataSetChanged()
                adapter.callbacks = savedCallbacks
            }
            1 -> {
                val adapter = fragment.itemsAdapter.value as ItemAdapter
                adapter.setItems(items!!)
            }
            else -> {
                val adapter = fragment.listItemsAdapter.value as ItemAdapter
                adapter.setItems(items!!)
                val binding = fragment.binding!! as CheckoutDeliveryBinding
                val layoutManager = binding.itemsSection.itemsList.getLayoutManager() as LinearLayoutManager
                val viewModel = fragment.getViewModel()
                // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully on screen,
                // and that value is passed on unchanged.
                viewModel.uiState.l(
                    CountAction(layoutManager.findFirstCompletelyVisibleItemPosition(), 0)
                )
            }
        }
    }
}
