package com.bellavia

/**
 * What the Chase payment page is opened for: saving a card to the wallet, a purchase the bank
 * challenged, or a one-time payment (ChasePaymentViewModel, ChasePaymentState as WalletAction2).
 */
enum class PaymentFlow {
    ADD_TO_WALLET,
    CHALLENGE_PURCHASE,
    ONE_TIME_PAYMENT,
}
