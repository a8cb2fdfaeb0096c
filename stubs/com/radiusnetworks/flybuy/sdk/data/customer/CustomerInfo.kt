// Stand-in for the FlyBuy SDK's customer info (com.radiusnetworks.flybuy.sdk.data.customer; no
// registry here serves the SDK): the customer's name, phone and car, and its reading from a
// customer record. Called members only.
package com.radiusnetworks.flybuy.sdk.data.customer

import com.radiusnetworks.flybuy.sdk.data.room.domain.Customer

data class CustomerInfo(
    val name: String,
    val carType: String? = null,
    val carColor: String? = null,
    val licensePlate: String? = null,
    val phone: String? = null,
)

/** The info a customer record holds. */
fun fromCustomer(customer: Customer): CustomerInfo = customer.info
