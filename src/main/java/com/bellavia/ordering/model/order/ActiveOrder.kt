/*
 * Realm-persisted order record keyed by order id, with fulfillment, expiry, restaurant, payment
 * and delivery data; companion constants spell out field names as strings.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.restaurant.Restaurant

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActiveOrder : RealmObject {
    @PrimaryKey
    var orderId: String? = null
    var fulfillmentTime: String? = null
    var isExpired: Boolean = false
    var order: Order? = null
    var restaurant: Restaurant? = null
    var paymentType: String? = null
    var deliveryStatus: String? = null

    constructor()

    /**
     * Takes the primary key from the order's id; a null order leaves it null.
     */
    constructor(order: Order?) {
        this.order = order
        orderId = order?.orderId
    }

    companion object {
        const val FIELD_IS_EXPIRED = "isExpired"
        const val FIELD_ORDER_ID = "orderId"
        const val FIELD_ORDER = "order"
    }
}
