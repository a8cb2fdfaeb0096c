/*
 * Value object that pairs an address with ContactRegistrationOptions, as an EditValue built with
 * 0. equals and hashCode both use the two fields, so equal instances hash alike.
 */
package com.bellavia

import java.util.Objects

class PendingRegistration(val address: String, val registrationOptions: ContactRegistrationOptions) : EditValue(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact classes, so an instance of a subclass never equals a PendingRegistration.
        if (other?.javaClass != PendingRegistration::class.java) {
            return false
        }

        val that = other as PendingRegistration
        return (if (if (address != null) address == that.address else that.address == null) true else false)
               && if (registrationOptions != null) registrationOptions == that.registrationOptions else that.registrationOptions == null
    }

    override fun hashCode(): Int {
        val hash: Int = Objects.hash(address, registrationOptions)
        return hash
    }

    override fun toString(): String {
        return "Pending(address='$address', registrationOptions=$registrationOptions)"
    }
}
