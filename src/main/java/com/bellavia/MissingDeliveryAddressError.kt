package com.bellavia

/**
 * The order check's error when a delivery order has no drop-off address, or one outside the
 * profile's country.
 */
object MissingDeliveryAddressError : ErrorCause() {
    override fun toString(): String = "MissingDeliveryAddressError"
}
