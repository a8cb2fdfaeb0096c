/*
 * Bundles a provider id, optional tokens and session ids, a UCom response and an app country, with
 * hand-written equality, hashing and text. equals compares all seven properties. hashCode folds
 * them in declaration order with the usual 31 multiplier. Both hashCode and toString keep a slot
 * for a dhppToken that is not a property.
 */
package com.bellavia

import com.bellavia.data.network.model.payments.UComResponse

data class PaymentProviderSession(
    val providerId: String,
    val clientToken: String?,
    val paymentToken: String?,
    val sessionId: String?,
    val uId: String?,
    val uComSession: UComResponse?,
    val appCountry: AppCountry
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentProviderSession) return false

        // Equal objects hash equally, since hashCode reads the same seven properties and adds only
        // a constant factor.
        if (providerId != other.providerId) return false
        if (clientToken != other.clientToken) return false
        if (paymentToken != other.paymentToken) return false
        if (sessionId != other.sessionId) return false
        if (uId != other.uId) return false
        if (uComSession != other.uComSession) return false
        if (appCountry != other.appCountry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        // Each null property adds 0 but is still multiplied through every later step, so position
        // matters.
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (paymentToken?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (uId?.hashCode() ?: 0)
        // The dhppToken slot is always null and only adds its factor.
        result = 31 * result
        result = 31 * result + (uComSession?.hashCode() ?: 0)
        result = 31 * result + appCountry.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names a dhppToken field that the class does not have.
        return "PaymentProviderSession(providerId=$providerId, clientToken=$clientToken, paymentToken=$paymentToken, " +
            "sessionId=$sessionId, uId=$uId, dhppToken=null, uComSession=$uComSession, appCountry=$appCountry)"
    }
}
