/*
 * Holds the checkout screen's payment options and error flags, derives a single error message from
 * those flags, and guesses a card brand from a prefix string.
 */
package com.bellavia

import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.domain.enums.CreditCardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class CheckoutPaymentState(val paymentProvider: PaymentProvider?, val googlePayCard: Card?, val oneTimePayment: Card?, val showPayInStore: Boolean, val walletCards: List<Card>, val paymentCards: List<Card>, val giftCardBalances: Map<String, Double>, val isSelectedCardPayInStore: Boolean, val showPaymentProcessingError: Boolean, val paymentMethodNotApproved: Boolean) {
    /**
     * The processing error takes priority, so with both flags set only delivery_payment_error is
     * shown; with neither set the value is null.
     */
    val paymentError = when {
        showPaymentProcessingError -> StringResourceHolder(R.string.delivery_payment_error)
        paymentMethodNotApproved -> StringResourceHolder(R.string.payment_failed_check_payment)
        else -> null
    }

    companion object {
        @JvmStatic
        fun detectCreditCardType(string: String?): CreditCardType? {
            // A brand matches when any of its descriptors starts with the input, ignoring case, so
            // a short prefix can fit several brands and the first in the order VISA, DISCOVER,
            // MASTER, AMEX wins; an empty string matches VISA whenever VISA has any descriptor.
            if (CreditCardType.VISA.descriptors.any { d -> string != null && d.startsWith(string, true) }) {
                return CreditCardType.VISA
            }
            if (CreditCardType.DISCOVER.descriptors.any { d -> string != null && d.startsWith(string, true) }) {
                return CreditCardType.DISCOVER
            }
            if (CreditCardType.MASTER.descriptors.any { d -> string != null && d.startsWith(string, true) }) {
                return CreditCardType.MASTER
            }
            if (CreditCardType.AMEX.descriptors.any { d -> string != null && d.startsWith(string, true) }) {
                return CreditCardType.AMEX
            }

            // Null input, or input that fits no descriptor, ends here.
            return null
        }
    }
}
