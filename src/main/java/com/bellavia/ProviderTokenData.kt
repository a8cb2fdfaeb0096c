/*
 * Pairs a provider id with a client token as a value: two instances are equal only when both
 * strings match, and the hash is the clientToken hash plus 31 times the providerId hash.
 */
package com.bellavia

class ProviderTokenData(val providerId: String, val clientToken: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProviderTokenData) {
            return false
        }
        return this.providerId == other.providerId && this.clientToken == other.clientToken
    }

    override fun hashCode(): Int {
        return this.clientToken.hashCode() + (this.providerId.hashCode() * 31)
    }

    override fun toString(): String {
        return concat5("Data(providerId=", this.providerId, ", clientToken=", this.clientToken, ")")
    }
}
