package com.bellavia

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.data.network.model.order.order.NonFoodItem
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import kotlinx.coroutines.launch

/**
 * The delivery tab's adapter producers (for its lazies), one per kind: 1 the payment-cards list,
 * 3 the tip pills list, whose callbacks go to the delivery view model's tip controller.
 */
class DeliveryFragmentProducer(val fragment: CheckoutDeliveryFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> PaymentCardsAdapter()
        else -> ContentAdapter(object : TipCallbacks {
            val tips get() = fragment.viewModel.dismissHandler

            override fun onTipSelected(tipPill: TipPill) {
                fragment.viewLifecycleOwner.lifecycleScope.launch { tips.primaryCallback(tipPill) }
            }

            override fun onCustomTipRequested() {
                tips.tertiaryCallback(tips.emptyAction().customTipPill)
            }

            override fun onCustomTipChanged(amount: Double) {
                fragment.viewLifecycleOwner.lifecycleScope.launch { tips.secondaryCallback(amount) }
            }

            // A refused amount takes the tip off the order (zero).
            override fun onCustomTipRejected() {
                fragment.viewLifecycleOwner.lifecycleScope.launch { tips.secondaryCallback(0.0) }
            }
        })
    }
}

/** Producers that need nothing handed in: 11 the checkout's non-food items list. */
class NoArgProducer(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> NonFoodItemsAdapter()
    }
}

/** A plain one-line row for the delivery tab's lists. */
class TextRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun textRow(parent: ViewGroup): TextRowHolder = TextRowHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
)

/** The saved payment cards, one row per card (the list snaps to one card at a time). */
class PaymentCardsAdapter : RecyclerView.Adapter<TextRowHolder>() {
    var items: List<Card> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = textRow(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val card = items[position]
        // The card's brand (or kind) and its last four digits, e.g. "VISA 1234".
        val brand = card.creditCardType?.name ?: card.type.name
        holder.text.text = listOfNotNull(brand, card.paymentCard?.lastFourAccountNumbers).joinToString(" ")
    }
}

/** The order's non-food items (utensils, napkins ...), one row per item. */
class NonFoodItemsAdapter : RecyclerView.Adapter<TextRowHolder>() {
    var items: List<NonFoodItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = textRow(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        // The item's name and how many the order holds, e.g. "Utensils x2".
        val item = items[position]
        holder.text.text = listOfNotNull(item.menuItemName, item.quantity?.let { "x$it" }).joinToString(" ")
    }
}

/**
 * The payment-cards list's scroll listener (kind 0): when a fling settles, the card snapped into
 * view becomes the selected payment card.
 */
class PaymentCardsScrollListener(val fragment: CheckoutDeliveryFragment, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        val card = (recyclerView.adapter as? PaymentCardsAdapter)?.items?.getOrNull(position) ?: return
        fragment.viewModel.uiState.update { it.copy(paymentCardsState = it.paymentCardsState.copy(selectedCard = card)) }
    }
}

/**
 * The delivery tab's location callback (kind 23): each fix goes to the checkout's view model
 * (whether the address is outside the delivery range follows it); settings not satisfied leave
 * the last location as it is.
 */
class TrackerCallback(val fragment: CheckoutDeliveryFragment, val kind: Int) : LocationTracker.Callback {
    override fun onLocationChanged(location: Location) {
        fragment.getCheckoutViewModel().updateLocation(location)
    }

    override fun setSettingsSatisfied(satisfied: Boolean) {}
}
