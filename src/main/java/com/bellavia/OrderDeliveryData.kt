/*
 * Carries the delivery address, contact, entree count, order value and order id fields together.
 * Only addressLine1 and orderValue are non-nullable.
 */
package com.bellavia

/**
 * A data class to encapsulate the delivery values.
 */

data class OrderDeliveryData(
    val locality: String?,
    val countryCode: String?,
    val addressLine1: String,
    val addressLine2: String?,
    val administrativeArea: String?,
    val postalCode: String?,
    val phoneNumber: String?,
    val instructions: String?,
    val entreeCount: Int?,
    val orderValue: Double,
    val orderId: String?
) {
    /**
     * Prints the class as "Data(...)" rather than under its own name, listing all eleven fields in
     * declaration order.
     */
    override fun toString(): String =
        "Data(locality=$locality, countryCode=$countryCode, addressLine1=$addressLine1, " +
            "addressLine2=$addressLine2, administrativeArea=$administrativeArea, postalCode=$postalCode, " +
            "phoneNumber=$phoneNumber, instructions=$instructions, entreeCount=$entreeCount, " +
            "orderValue=$orderValue, orderId=$orderId)"
}
