/*
 * Holds a consumer's identity and auth data, with equality and hashing based only on consumerId,
 * so instances with different tokens or brands still compare equal.
 */
package com.evdedex.infra.model

import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * Infra Consumer class
 */
class Consumer(val lpAuthenticationParams: LPAuthenticationParams?, val brandId: String?, val consumerId: String?, val originalConsumerId: String?, val lpToken: String?
) {
    /**
     * Two consumers whose consumerId is null are equal to each other, which matches hashCode
     * returning 0 for null.
     */
    override fun equals(other: Any?) : Boolean {
        return other is Consumer && consumerId == other.consumerId
    }

    override fun hashCode() : Int {
        return consumerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Consumer(lpAuthenticationParams=$lpAuthenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
    }
}
