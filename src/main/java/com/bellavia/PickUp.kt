/*
 * A pick-up choice whose equality depends on holding the very same status object.
 */
package com.bellavia

data class PickUp(val value: OrderStatus2) : ChoiceBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickUp) return false

        // This compares by reference, not by equals; hashCode stays consistent because an
        // identical object has the same hash.
        return value === other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString() = "PickUp(value=$value)"
}
