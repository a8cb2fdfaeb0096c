/*
 * Pairs an address with SMS registration options as an EditValue built with 1, and compares
 * instances by both fields.
 */
package com.bellavia

import java.util.Objects

class PendingSmsRegistration(val address: String, val registrationOptions: SmsRegistrationOptions)
    : EditValue(1) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other also returns false here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as PendingSmsRegistration

        if (address != other.address) return false
        if (registrationOptions != other.registrationOptions) return false

        return true
    }

    override fun hashCode(): Int {
        // Objects.hash combines the same two fields equals compares, in that order.
        return Objects.hash(address,registrationOptions)
    }

    override fun toString(): String {
        return "Pending(address='$address', registrationOptions=$registrationOptions)"
    }
}
