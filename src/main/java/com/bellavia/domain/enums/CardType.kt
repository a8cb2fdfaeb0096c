/*
 * Lists the payment card kinds, each with a fixed integer sort value, with FAILURE lowest at 0.
 */
package com.bellavia.domain.enums

import androidx.annotation.Keep

@Keep
enum class CardType(val sort: Int) {
    FAILURE(sort = 0),
    ONE_TIME(sort = 1),
    CREDIT_CARD(sort = 2),
    GIFT_CARD(sort = 3),
    GOOGLE_PAY( sort = 4),
    VENMO( sort = 5),
    PAYPAL(sort = 6),
    ADD_PAYMENT(sort = 7);
}
