/*
 * Pairs a consumer id with an issuer, and both default to empty strings.
 */
package com.evdedex.monitoring.model

class LPMonitoringIdentity(val consumerId: String? = "", val issuer: String? = "") {
    override fun toString(): String {
        return "{consumerId=$consumerId, issuer=$issuer}"
    }
}
