package com.bellavia

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order

/**
 * The order's discounts as the pricing fields show them (ViewPricingFieldsBinding): the applied
 * reward by its name, and a non-reward discount (a reusable coupon) by its code. A reward is a
 * discount that can't be reused ([isReward]).
 */
object OrderAndUiUtils {
    @JvmStatic
    fun getAppliedDiscount(order: Order?): Discount? = order?.discounts?.firstOrNull { it.isReward() == true }

    @JvmStatic
    fun getNonRewardDiscount(order: Order): Discount? = order.discounts.firstOrNull { it.isReward() == false }

    @JvmStatic
    fun getDiscountCode(order: Order?): String? = order?.let { getNonRewardDiscount(it) }?.discountCode
}
