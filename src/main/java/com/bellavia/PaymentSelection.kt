package com.bellavia

import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.domain.enums.CardType

/**
 * A payment card together with the amount to charge, whether it is saved, and its card type.
 *
 * @property paymentCard The card to charge.
 * @property amount The amount to charge, or `null` if none is set.
 * @property isSaved Indicates if this is an existing saved card.
 * @property cardType The type of card in use.
 */
class PaymentSelection(
    val paymentCard: PaymentCard,
    val amount: Double?,
    val isSaved: Boolean,
    val cardType: CardType,
)
