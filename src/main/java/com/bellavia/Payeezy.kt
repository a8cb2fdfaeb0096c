/*
 * Payment entry under the "pyez" label. It passes its form and a PaymentProviderInfo, built from
 * the merchant id and fixed provider strings, to LabeledEntry. equals and hashCode use only form
 * and merchantId.
 */
package com.bellavia

data class Payeezy(
    val form: String,
    val merchantId: String,
) : LabeledEntry("pyez", form, PaymentProviderInfo(merchantId, "firstdata", "pyez")) {
    override fun toString(): String {
        return "Payeezy(form=" + form + ", merchantId=" + merchantId + ")"
    }

    override fun hashCode(): Int {
        return form.hashCode() * 31 + merchantId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payeezy) return false
        if (form != other.form) return false
        if (merchantId != other.merchantId) return false
        return true
    }

}
