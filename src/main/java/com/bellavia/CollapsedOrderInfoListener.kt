package com.bellavia

/**
 * The tap on the collapsed order panel (CollapsedOrderInfoView), which asks for the expanded one.
 */
interface CollapsedOrderInfoListener {
    fun onExpandCollapsedOrderInfo()
}
