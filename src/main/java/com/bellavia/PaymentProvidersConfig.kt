package com.bellavia

/**
 * The payment providers' hosted forms (Payeezy, UcomPayment, CanadianMarket: label = provider id,
 * description = the form's URL). ChasePaymentFragment opens the form whose label matches the
 * gateway session's provider id.
 */
class PaymentProvidersConfig(
    val chasePaymentCredentials: List<LabeledEntry>,
)
