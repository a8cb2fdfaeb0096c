/*
 * A state-mapping function with two modes chosen by constructor: kind 0 records a gift card
 * balance in a CheckoutState2, kind 1 applies GiftCardBalanceStrings to OrderingStrings. The
 * cardId field holds the card token in mode 0 and the AppContext in mode 1.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class GiftCardBalanceReducer : (Any?) -> Any? {

    @JvmField
    val kind: Int

    @JvmField
    val balance: Double

    @JvmField
    val cardId: Any?

    constructor(balance: Double, appContext: AppContext?) {
        kind = 1
        this.balance = balance
        cardId = appContext
    }

    constructor(cardId: String, balance: Double) {
        kind = 0
        this.cardId = cardId
        this.balance = balance
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val token = cardId as String
                val checkoutState = obj as CheckoutState2
                val checkoutPaymentState = checkoutState.checkoutPaymentState
                // toMutableMap makes a copy, so the incoming state's map stays unchanged; an
                // existing entry for the same token is overwritten with the new balance.
                val balances = checkoutPaymentState.giftCardBalances.toMutableMap()
                balances[token] = balance
                return checkoutState.copy(
                    checkoutPaymentState = checkoutPaymentState.copy(giftCardBalances = balances),
                )
            }
            else -> {
                val appContext = cardId as AppContext?
                val orderingStrings = obj as OrderingStrings
                return GiftCardBalanceStrings(balance, appContext)(orderingStrings)
            }
        }
    }
}
