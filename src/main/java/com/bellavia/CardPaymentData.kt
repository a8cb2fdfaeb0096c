package com.bellavia

/**
 * Payment card details.
 *
 * @property cardId Identifier of the card.
 * @property paymentMethod Payment method.
 */
data class CardPaymentData(
    val cardId: Long,
    val paymentMethod: String,
) {
    /**
     * Prints the label "Data" instead of the class name.
     */
    override fun toString(): String = "Data(cardId=" + cardId + ", paymentMethod=" + paymentMethod + ")"
}
