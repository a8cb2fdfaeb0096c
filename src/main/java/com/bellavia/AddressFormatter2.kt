package com.bellavia

import android.content.Context
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R

/** The title and subtitle lines of a wallet card row (row_card_content_gift_card). */
object AddressFormatter2 {
    /** The card's name: a gift card by that name, any other card by its payment method. */
    @JvmStatic
    fun formatLine(card: Card?, context: Context): String? = when {
        card == null -> null
        card.type == CardType.GIFT_CARD -> context.getString(R.string.gift_card)
        else -> card.paymentCard?.paymentMethod
    }

    /** The card's last four digits. */
    @JvmStatic
    fun formatLocality(card: Card?, context: Context): String? = card?.paymentCard?.lastFourAccountNumbers
}
