package com.bellavia

/**
 * The Canadian market's hosted card form (Chase; its page script is chase.js). Like Payeezy and
 * UcomPayment, label = provider id and description = the form's URL.
 */
data class CanadianMarket(
    val form: String,
    val merchantId: String,
) : LabeledEntry("chase", form, PaymentProviderInfo(merchantId, "chase", "chase"))
