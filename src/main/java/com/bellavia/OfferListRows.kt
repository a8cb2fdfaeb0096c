package com.bellavia

import com.bellavia.ordering.R

/**
 * The rows of the rewards exchange offer list (CheckoutStateSelector's selector 7): the filtered
 * offers with a footer spacer, or the one loading row while the list is empty.
 */
object OfferListRows {
    @JvmStatic
    fun rows(state: RewardsExchangeState): List<Any?> {
        val list = state.filteredRewardsExchangeOfferList
        // An empty filtered list still yields one placeholder row, so the list is never empty for
        // the adapter.
        return if (list.isEmpty()) {
            listOf(OffersLoadingViewType)
        } else {
            // Non-empty lists get a footer item appended after the offer rows, sized by the given
            // dimensions.
            SpacerViewType.withSpacers(
                list.map { RewardsExchangeOffersWrapperViewType(it) },
                R.dimen.footer_height_offers,
                R.dimen.dimen_zero_sp
            )
        }
    }
}

/** One offer card of the rewards exchange list. */
data class RewardsExchangeOffersWrapperViewType(@JvmField val model: RewardsExchangeOffersWrapper) : ViewType {
    override fun getViewType(): Int = R.layout.row_rewards_exchange_offers

    override fun getPayload(): Any = model
}

/** The row an empty offer list shows while the offers load. */
object OffersLoadingViewType : ViewType {
    override fun getViewType(): Int = R.layout.row_footer_loading

    override fun getPayload(): Any = this
}
