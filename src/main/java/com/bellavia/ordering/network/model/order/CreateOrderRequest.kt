package com.bellavia.ordering.network.model.order

/**
 * @property restaurantId Target restaurant Number
 * @property orderType One of:
 *   1 - regular
 *   2 - group
 * @property groupOrderMessage Message to group members
 * @property orderSource Where is the order coming from, in this case Android
 */
data class CreateOrderRequest(
    val restaurantId: Int,
    val orderType: Int = ORDER_TYPE_REGULAR,
    val groupOrderMessage: String?,
    val orderSource: String = ORDER_SOURCE
) {
    /**
     * This builds a regular order with no group message, tagged with the "android" source.
     */
    constructor(restaurantId: Int) : this(restaurantId, ORDER_TYPE_REGULAR, null, ORDER_SOURCE)

    /**
     * orderType takes ORDER_TYPE_REGULAR or ORDER_TYPE_GROUP, and orderSource defaults to
     * ORDER_SOURCE.
     */
    companion object {
        const val ORDER_TYPE_REGULAR = 1
        const val ORDER_TYPE_GROUP = 2

        const val ORDER_SOURCE = "android"
    }
}
