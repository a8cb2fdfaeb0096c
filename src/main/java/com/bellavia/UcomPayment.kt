package com.bellavia

/**
 * UCom payment entry holding the card form data and the merchant id.
 *
 * @property form The card form data for the transaction.
 * @property merchantId The merchant identifier.
 */
data class UcomPayment(
    val form: String,
    val merchantId: String,
) : LabeledEntry(
    "ucom",
    form,
    PaymentProviderInfo(
        merchantId = merchantId,
        gateway = "firstdata",
        providerId = "ucom",
    )
) {
    /**
     * Only form and merchantId are printed; the inherited key and payload are left out.
     */
    override fun toString(): String = "UCom(form=$form, merchantId=$merchantId)"
}
