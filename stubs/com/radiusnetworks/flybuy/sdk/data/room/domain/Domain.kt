// Stand-in for the FlyBuy SDK's records (com.radiusnetworks.flybuy.sdk.data.room.domain; no
// registry here serves the SDK): a customer, a site, an order and its pickup window, as the SDK's
// managers here make and keep them. Called members only.
package com.radiusnetworks.flybuy.sdk.data.room.domain

import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo
import java.time.Instant

class Customer(val info: CustomerInfo)

class Site(val partnerIdentifier: String?)

class PickupWindow(val start: Instant, val end: Instant = start)

class Order(
    val partnerIdentifier: String?,
    val site: Site,
    val customerState: String,
    val pickupWindow: PickupWindow?,
    /** The order's state; "completed" and "cancelled" orders are closed. */
    val state: String = "created",
    /** The order's id; the orders manager numbers the orders it keeps from 1. */
    val id: Int = 0,
)

/** Whether the order is still open: neither completed nor cancelled. */
fun Order.open(): Boolean = state != "completed" && state != "cancelled"
