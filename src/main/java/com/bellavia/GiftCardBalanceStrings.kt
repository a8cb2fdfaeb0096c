package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * GiftCardBalanceReducer's kind 1 (RedeemState's balance load): formats the loaded balance in the
 * money of the app's home country (the home country's format when no context was loaded) into
 * the gift-card texts.
 */
class GiftCardBalanceStrings(val balance: Double, val appContext: AppContext?) : (OrderingStrings) -> OrderingStrings {

    override fun invoke(orderingStrings: OrderingStrings): OrderingStrings {
        val holder = StringResourceHolder(
            R.string.gift_card_balance,
            listOf(NumberFormatUtils.formatNumber(balance, appContext?.baseCountry ?: PickupType)),
        )
        return orderingStrings.copy(giftCardBalance = holder)
    }
}
