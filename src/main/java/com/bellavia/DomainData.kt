/*
 * Serializable holder for one domain's request settings: domain, user agent, optional client token
 * and service config, a token-ready flag and an optional fingerprint URL. updateExpiry stamps the
 * client token with an absolute expiry time: the current time plus the duration that
 * ExpiryCalculator gives for this instance, in ExpiryCalculator's unit. equals and hashCode cover
 * all six fields, so instances holding the same values compare equal.
 */
package com.bellavia

import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DomainData(
    @JvmField var domain: String,
    @JvmField var userAgent: String,
    @JvmField val clientToken: ClientTokenInfo? = null,
    @JvmField val config: ServiceInfo2? = null,
    @JvmField var tokenReady: Boolean = false,
    @JvmField var fingerprintUrl: String? = null
) : Serializable {

    fun updateExpiry() {
        val duration = ExpiryCalculator.expiryFor(this)
        val unit = ExpiryCalculator.unit
        val calendar = Calendar.getInstance()

        // Units of one second or coarser are added in their matching calendar field, and HOUR adds
        // whole hours.
        when (unit) {
            TimeUnit.DAYS -> calendar.add(Calendar.DAY_OF_MONTH, duration.toInt())
            TimeUnit.HOURS -> calendar.add(Calendar.HOUR, duration.toInt())
            TimeUnit.MINUTES -> calendar.add(Calendar.MINUTE, duration.toInt())
            TimeUnit.SECONDS -> calendar.add(Calendar.SECOND, duration.toInt())
            // Finer units are first truncated to whole seconds, so 1500 milliseconds adds 1 second
            // and any duration under a second adds nothing.
            TimeUnit.MILLISECONDS, TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS ->
                calendar.add(Calendar.SECOND, unit.toSeconds(duration).toInt())
            else -> {}
        }

        // clientToken must be set before this is called; a null token throws at this step, after
        // the calendar has been computed.
        clientToken!!.expiresAtMillis = calendar.timeInMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainData) return false
        return domain == other.domain &&
                userAgent == other.userAgent &&
                clientToken == other.clientToken &&
                config == other.config &&
                tokenReady == other.tokenReady &&
                fingerprintUrl == other.fingerprintUrl
    }

    /**
     * Fields are mixed in the same order as equals compares them, and each null field contributes
     * 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (tokenReady).hashCode()
        result = 31 * result + (fingerprintUrl?.hashCode() ?: 0)
        return 31 * result
    }

    override fun toString(): String {
        return "DomainData{" +
                "domain='$domain'" +
                ", clientToken=$clientToken" +
                ", userAgent='$userAgent'" +
                ", config=$config" +
                ", tokenReady=$tokenReady" +
                ", fingerprintURL='$fingerprintUrl'" +
                ", port=null" +
                '}'
    }
}
