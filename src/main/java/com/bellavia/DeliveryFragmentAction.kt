package com.bellavia

import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.bellavia.DeliveryTimesState
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import kotlinx.coroutines.launch

/**
 * The delivery tab's observer actions, one per kind, handed to DialogContentObserver (kind 1) as
 * a `(Any?) -> Unit`. Each kind is the reaction of CheckoutDeliveryFragment to one of the delivery
 * view model's (or the parent checkout view model's) values.
 */
class DeliveryFragmentAction(val fragment: CheckoutDeliveryFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = fragment.viewModel
        when (kind) {
            // The progress: the layout-change scroll hook and the tab's visibility follow it.
            5 -> {
                fragment.onLoadingChanged(value == true)
                fragment.updateTipsVisibility()
            }
            // The delivery times: the estimate's content or placeholder.
            16 -> fragment.updateDeliveryEstimate(value as DeliveryTimesState?, viewModel.isLoading.value == true)
            // A new delivery address: fetch the estimate again.
            15 -> fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshDeliveryEstimate(false) }
            // Submitting becomes possible or not (no order-total update running): the submit button follows.
            7 -> fragment.binding?.paymentView?.submitButton?.isEnabled = value == true
            // The parent's "open tip" and "payment unsuccessful" events: the payment section (with
            // its tips and cards) scrolled into view.
            21, 4 -> fragment.binding?.let { it.scrollContainer.smoothScrollTo(0, it.paymentView.root.top) }
            // The parent's "open delivery address" event: the address section scrolled into view.
            3 -> fragment.binding?.let { it.scrollContainer.smoothScrollTo(0, it.deliveryAddressView.root.top) }
            // The parent's payment in progress: no second submit meanwhile.
            23 -> fragment.binding?.paymentView?.submitButton?.isEnabled = value != true
            // The tip state: the tip list shows its quick-tip pills and the custom one; a custom
            // tip is checked against the order's subtotal.
            17 -> {
                val tips = value as TipState? ?: return
                fragment.tipsAdapter.lastValue = NumberFormatUtils.unwrapOrZero(viewModel.uiState.getValue().order?.orderSubTotalAmount)
                fragment.tipsAdapter.items = (tips.tipPills + tips.customTipPill).toMutableList<Any>()
                fragment.tipsAdapter.notifyDataSetChanged()
                fragment.updateTipsVisibility()
            }
            // The saved payment cards: the cards list.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.paymentCardsAdapter.items = (value as List<Card>?).orEmpty()
                // Once the list is laid out, the card in view is the selected one (as the snap's scroll listener selects it).
                fragment.binding?.paymentView?.paymentMethodsList?.doOnLayout { PaymentCardsScrollListener(fragment, 0).onScrollStateChanged(it as RecyclerView, RecyclerView.SCROLL_STATE_IDLE) }
                fragment.updateTipsVisibility()
            }
            // Every other kind re-evaluates whether the tab's content is shown.
            else -> fragment.updateTipsVisibility()
        }
    }
}

/**
 * The delivery tab's LiveData observers, one per kind: the reactions of CheckoutDeliveryFragment
 * that are not view updates the layout's data binding already does.
 */
class DeliveryObserver(val fragment: CheckoutDeliveryFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The parent's current page: the delivery tab's default event when it is the one shown.
            1 -> if (value == 1) fragment.viewModel.emitDefaultEvent()
            // The parent submitted the order: a pending estimate refresh is no longer needed.
            10 -> fragment.viewModel.submitJob?.cancel()
            // Every other kind re-evaluates whether the tab's content is shown.
            else -> fragment.updateTipsVisibility()
        }
    }
}
