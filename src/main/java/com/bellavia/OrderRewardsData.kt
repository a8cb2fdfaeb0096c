/*
 * Pairs an order id with its rewards status, and toString prints both under the label Data.
 */
package com.bellavia

import com.bellavia.data.enums.OrderStatusRewards

data class OrderRewardsData(
    val orderId: String,
    val rewardsStatus: OrderStatusRewards) {

    override fun toString(): String = "Data(orderId=$orderId, rewardsStatus=$rewardsStatus)"
}
