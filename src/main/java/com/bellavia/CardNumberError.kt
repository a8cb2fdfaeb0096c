package com.bellavia

import com.bellavia.ordering.R

/** What is wrong with a typed gift card number, and the message its field shows. */
enum class CardNumberError(val message: Int) {
    /** Fewer or more than the 16 digits. */
    INCOMPLETE(R.string.add_gift_card_number_incomplete),

    /** The payment service did not accept the number. */
    INVALID(R.string.add_gift_card_number_invalid),
}
