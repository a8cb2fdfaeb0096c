package com.bellavia

/**
 * The add-payment screen's state (AddPaymentViewModel): a one-time card or a wallet card, a card
 * being tokenized, and the provider's card-entry session once loaded.
 */
data class PaymentOptionState(
    val isOneTimePayment: Boolean,
    val isTokenizing: Boolean,
    val providerSession: PaymentProviderSession?,
)
