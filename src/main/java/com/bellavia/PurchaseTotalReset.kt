package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/** Restores the retro-credit total field's default hint once it loses focus. */
object PurchaseTotalReset : (RetroCreditAddOrderDetailsState) -> RetroCreditAddOrderDetailsState {
    override fun invoke(state: RetroCreditAddOrderDetailsState): RetroCreditAddOrderDetailsState =
        state.copy(purchaseTotalHint = StringResourceHolder(R.string.purchase_total_hint_text))
}
