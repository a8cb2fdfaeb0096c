/*
 * Renders one past order as a nested list inside a card-like layout. Assigning orderData turns the
 * order into a flat list of adapter rows and submits it to a lazily created adapter that this view
 * hosts in its RecyclerView. The rows are a summary, then either one simple row or per-name groups
 * of item rows followed by sides, an optional detail toggle and a footer. Clicks reported back
 * through onChildClick are routed by view id to the order's own listener, or rebuild the item rows
 * in the toggled mode.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bellavia.AdapterItem
import com.bellavia.AdapterItemView
import com.bellavia.ChallengesAdapter
import com.bellavia.DrinkToggleItem
import com.bellavia.OrderFooterItem
import com.bellavia.OrderGroupHeaderItem
import com.bellavia.OrderHistoryAdapterFactory
import com.bellavia.OrderHistoryData
import com.bellavia.OrderHistoryUtils
import com.bellavia.OrderItemComparator
import com.bellavia.OrderItemRow
import com.bellavia.OrderItemRules
import com.bellavia.OrderItemViewModel
import com.bellavia.OrderSidesItem
import com.bellavia.OrderSimpleItem
import com.bellavia.OrderSummaryItem
import com.bellavia.ViewUtils
import com.bellavia.ordering.R

class OrderHistoryListItemView constructor(
    context: Context,
    attributes: AttributeSet?,
) : ConstraintLayout(context, attributes, 0),
    AdapterItemView<Any> {
    /**
     * The adapter is built on first access, which happens in init when it is attached to the
     * RecyclerView.
     */
    private val adapterHolder = lazy(OrderHistoryAdapterFactory(this))
    private val orderHistoryAdapter: ChallengesAdapter<AdapterItem<*>> by adapterHolder

    var orderData: OrderHistoryData? = null
        set(value) {
            field = value
            // Assigning null stores it but submits nothing, so the previously shown rows stay on
            // screen.
            value?.let {
                val items = mutableListOf<AdapterItem<*>>(OrderSummaryItem(it))
                if (it.isSpecial || it.isLegacy) {
                    items += OrderSimpleItem(it)
                } else {
                    val sideAvailable = it.items.any { item -> OrderItemRules.isSide(item) }
                    // True when the order has at most one item, no sides and no item options; for
                    // example one plain item gives true, which forces drinks to false.
                    val additionalViewsHiddenGroup = it.items.count() <= 1 && !sideAvailable &&
                            !it.items.any { item -> item.options.isNotEmpty() }
                    // The detail toggle is only offered when the order has more than a single plain item
                    val drinks = !additionalViewsHiddenGroup && !OrderHistoryUtils.isStandalone(it) &&
                            !it.items.all { item -> OrderItemRules.isDrink(item) }

                    // groupBy keeps the sorted order of first appearance, and items with a null
                    // name fall into a single group keyed by the empty string.
                    it.items
                        .sortedWith(OrderItemComparator())
                        .groupBy { item -> item.name.orEmpty() }
                        .forEach { (name, groupItems) ->
                            if (groupItems.none { item -> OrderItemRules.isSide(item) }) {
                                items += OrderGroupHeaderItem(name)
                            }

                            // Rows start with isViewOnly as the inverse of drinks, so when the
                            // toggle is offered the rows begin with isViewOnly false while the
                            // toggle holds true.
                            groupItems
                                .filter { item -> !OrderItemRules.isSide(item) }
                                .map { item -> OrderItemRow(OrderItemViewModel(item, isViewOnly = drinks.not())) }
                                .let(items::addAll)
                        }

                    // Sides are shown once for the whole order rather than under their groups.
                    if (sideAvailable) items += OrderSidesItem(it)
                    if (drinks) items += DrinkToggleItem(drinks)
                    items += OrderFooterItem(it)
                }
                orderHistoryAdapter.submitItems(items)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_history_list_item, this, true)
        findViewById<RecyclerView>(R.id.rv_meals).run {
            ViewUtils.setupRecyclerView(this, LinearLayoutManager(this.context), 2, false, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            adapter = orderHistoryAdapter
        }
    }


    override fun onItemRemoved(position: Int) { }

    override fun onChildClick(position: Int, data: Any, viewId: Int) {
        // Each branch casts data to the type it expects, so a mismatched payload throws
        // ClassCastException.
        when (viewId) {
            R.id.ib_favorite_order -> {
                data as OrderHistoryData
                // The favorite button acts as a toggle, choosing the callback from the order's
                // current favorite state.
                if (OrderHistoryUtils.isFavorite(data)) data.listener.onUnfavorite(data.orderId)
                else data.listener.onFavorite(data.orderId, data.favoriteName)
            }
            R.id.tv_order_favorite_name -> {
                data as OrderHistoryData
                data.listener.onFavoriteNameClick(data.orderId, data.favoriteName)
            }
            R.id.btn_add_to_bag -> {
                data as OrderHistoryData
                data.listener.onAddToBag(data.orderId)
            }
            R.id.view_details_container -> {
                // Flip the toggle and redraw every order row in the new mode
                val isViewOnly = data as Boolean
                val updates = mutableListOf<Pair<AdapterItem<*>, Int>>()
                updates += Pair(DrinkToggleItem(isViewOnly.not()), position)
                // Positions come from the adapter's current items, so each rebuilt row replaces
                // the row at the same index.
                orderHistoryAdapter.items.forEachIndexed { index, item ->
                    if (item is OrderItemRow) updates += Pair(OrderItemRow(OrderItemViewModel(item.viewModel.item, isViewOnly)), index)
                }
                updates.forEach { pair -> orderHistoryAdapter.run { update(pair.second, pair.first) } }
            }
        }
    }

    override fun onItemLongClick(data: Any) { }

    override fun onItemBound(position: Int, data: Any) { }

    /**
     * Callbacks invoked from onChildClick through the listener carried by OrderHistoryData, each
     * identified by the order id.
     */
    interface OrderHistoryItemListener {
        fun onAddToBag(orderId: String)
        fun onFavoriteNameClick(orderId: String, name: String)
        fun onFavorite(orderId: String, favoriteName: String)
        fun onUnfavorite(orderId: String)
    }
}
