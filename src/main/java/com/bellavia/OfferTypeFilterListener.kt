package com.bellavia

import com.bellavia.ordering.R

/**
 * The rewards exchange's offer-type filter chips (ItemEventListener's last case): a tap on a chip
 * filters the offers by its type, or clears the filter when the type is already selected.
 */
class OfferTypeFilterListener(
    private val viewModel: RewardsExchangeViewModel2
) : AddressItemListener {

    override fun onItemClick(item: Any?, viewId: Int) {
        val offer = item as ExpiryInfo
        when (viewId) {
            R.id.container_offer_type -> {
                // An offer without a type is ignored; only FOOD, GOODS and GIVING, in any
                // letter case, change the filter, and the type is stored as received.
                val offerType = offer.type ?: return
                val searching = viewModel.state
                if (offerType.equals("FOOD", ignoreCase = true))
                    searching.update { it.filterByOfferType(offerType) }
                else if (offerType.equals("GOODS", ignoreCase = true))
                    searching.update { it.filterByOfferType(offerType) }
                else if (offerType.equals("GIVING", ignoreCase = true))
                    searching.update { it.filterByOfferType(offerType) }
            }
        }
    }
}
