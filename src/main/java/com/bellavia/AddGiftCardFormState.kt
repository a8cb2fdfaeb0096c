package com.bellavia

/**
 * The add-gift-card form (AddGiftCardViewModel's state): whether the payment provider is loading or
 * a card is being added, the typed card number, the id of the payment provider the card is added
 * through, whether the number passed its check, and the number's error.
 */
data class AddGiftCardFormState(
    val isLoading: Boolean,
    val cardNumber: String,
    val paymentProviderId: String,
    val isCardNumberValid: Boolean,
    val cardNumberError: CardNumberError?,
)
