package com.bellavia

/** The add-gift-card form's state changes and the values its screen reads from it. */
object FormReducers {
    /** The screen opens loading: the payment provider is looked up first. */
    val initial: (AddGiftCardFormState) -> AddGiftCardFormState = { it.copy(isLoading = true) }

    val providersLoaded: (AddGiftCardFormState) -> AddGiftCardFormState = { it.copy(isLoading = false) }

    val addCardFinished: (AddGiftCardFormState) -> AddGiftCardFormState = { it.copy(isLoading = false) }

    /** The payment service answered that the number is not a gift card's. */
    val invalidCardNumber: (AddGiftCardFormState) -> AddGiftCardFormState = { it.copy(isCardNumberValid = false) }

    val invalidCardNumberError: (AddGiftCardFormState) -> AddGiftCardFormState =
        { it.copy(cardNumberError = CardNumberError.INVALID) }

    val cardNumberValid: (AddGiftCardFormState) -> Boolean = { it.isCardNumberValid }

    val isLoading: (AddGiftCardFormState) -> Boolean = { it.isLoading }

    val cardNumberError: (AddGiftCardFormState) -> CardNumberError? = { it.cardNumberError }
}
