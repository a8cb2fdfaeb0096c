package com.bellavia

import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The order status screen's order checks and texts (OrderStatusFragmentBinding's payment summary,
 * fee row and order action group), read off the order alone.
 */
object OrderDisplay {
    /** An order whose total came to zero (paid in full by rewards or discounts). */
    @JvmStatic
    fun isFree(order: Order?): Boolean = order?.orderTotalAmount == 0.0

    /** The order carries a fee above zero. */
    @JvmStatic
    fun hasFee(order: Order?): Boolean = (order?.orderFeeAmount ?: 0.0) > 0.0

    /** The fee as money in the restaurant's country; null when the order has no fee. */
    @JvmStatic
    fun feeLabel(order: Order?, country: AppCountry?): StringResourceHolder? =
        if (hasFee(order)) StringResourceHolder(PriceFormatter.format(order?.orderFeeAmount, country)) else null

    /** A payment as its type name (or card type) and the last four digits of its account. */
    @JvmStatic
    fun paymentLabel(payment: Payment?): StringResourceHolder? = payment?.let {
        StringResourceHolder(listOfNotNull(it.paymentTypeName ?: it.creditCardType, it.lastFourAccountNumbers).joinToString(" "))
    }

    /** An order that is not complete yet, so the order action still applies to it. */
    @JvmStatic
    fun isActionable(order: Order?): Boolean = order != null && !order.isOrderComplete
}
