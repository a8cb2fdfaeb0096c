/*
 * Wraps an ExpiryInfo as a list row drawn with row_offer_types_filter and exposes the model as its
 * payload.
 */
package com.bellavia

import com.bellavia.ordering.R

data class RewardsExchangeHomeOfferViewType(
    @JvmField val model: ExpiryInfo
) : ViewType {

    override fun getViewType(): Int {
        return R.layout.row_offer_types_filter
    }

    override fun getPayload(): Any {
        return model
    }
}
