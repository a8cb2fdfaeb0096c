package com.bellavia

/**
 * Taps on the expanded order panel's buttons (ExpandedOrderInfo); both order-details buttons call
 * onTapOrderDetails.
 */
interface ExpandedOrderInfoListener {
    fun onTapImHere()

    fun onTapOrderDetails()

    fun onTapRateOrder()
}
