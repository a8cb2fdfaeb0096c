package com.bellavia

import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.domain.enums.CardType
import java.util.Calendar

/**
 * A stored payment card as a PaymentSelection: with the balance looked up for it (gift cards), whether
 * it has expired, and its card type. AppUtils' companion calls it.
 */
fun PaymentCard.toPaymentSelection(discount: Double?): PaymentSelection {
    // A gift card is never reported as expired.
    val isGiftCardValue = isGiftCard
    val isExpired = if (!isGiftCardValue) {
        // For other cards a missing expiry date counts as expired, and a date in the past
        // also counts.
        expiration?.let { expiredDate ->
            Calendar.getInstance().time.after(expiredDate)
        } ?: true
    } else {
        false
    }
    val cardType = if (isGiftCardValue) {
        CardType.GIFT_CARD
    } else {
        CardType.CREDIT_CARD
    }

    return PaymentSelection(
        this@toPaymentSelection,
        discount,
        isExpired,
        cardType
    )
}
