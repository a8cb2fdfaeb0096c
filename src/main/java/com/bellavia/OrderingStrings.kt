package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The texts of the scan-a-gift-card screen (RedeemState's store): the card number it was opened
 * with, the title, the message under it and the card's balance once loaded.
 */
data class OrderingStrings(
    val cardNumber: String?,
    val title: StringResourceHolder?,
    val message: StringResourceHolder?,
    val giftCardBalance: StringResourceHolder?,
)
