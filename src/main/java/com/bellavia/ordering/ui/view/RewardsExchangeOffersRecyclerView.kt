/*
 * A vertical list of rewards exchange offers. setOffers wraps each offer in an item and hands the
 * items to a lazily created adapter. Taps come back through onItemClick and are forwarded to the
 * registered offer listener. The other interaction callbacks are ignored.
 */
package com.bellavia.ordering.ui.view

import adapter.ItemAdapter
import adapter.ItemInteractionListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import model.RewardsExchangeOfferItem
import ui.OnOfferClickListener
import util.RecyclerUtils

class RewardsExchangeOffersRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0), ItemInteractionListener<RewardsExchangeOffers> {

    private var clickListener: OnOfferClickListener? = null
    private var offers: List<RewardsExchangeOfferItem> = emptyList()

    private val offersAdapter by lazy {
        ItemAdapter(this, this)
    }

    init {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        RecyclerUtils.configure(this)
        adapter = offersAdapter
    }

    /**
     * The position is ignored. If no listener is set, the tap is dropped.
     */
    override fun onItemClick(position: Int, data: RewardsExchangeOffers) {
        clickListener?.onOfferClick(data)
    }

    override fun onListUpdated() {
        // Do nothing.
    }

    override fun onItemViewed(data: RewardsExchangeOffers?) {
        // Do nothing.
    }

    override fun onItemSelected(data: RewardsExchangeOffers?, position: Int) {
        // Do nothing.
    }

    fun setOffers(offers: List<RewardsExchangeOffers>?) {
        // A null list becomes empty, which clears the adapter. For example, three offers produce
        // three RewardsExchangeOfferItem wrappers in the same order.
        this.offers = offers?.run { map { RewardsExchangeOfferItem(it) } } ?: emptyList()
        offersAdapter.setItems(this.offers)
    }

    /**
     * The parameter type differs from View.OnClickListener, so this is an overload and does not
     * register a view click handler. Passing null stops tap forwarding.
     */
    fun setOnClickListener(newListener: OnOfferClickListener?) {
        clickListener = newListener
    }
}
