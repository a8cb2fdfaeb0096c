/*
 * Event holding three mutable strings: the order id, the delivery order status and the delivery
 * order id.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event

class DeliveryOrderStatusEvent(
    var orderId: String,
    var deliveryOrderStatus: String,
    var deliveryOrderId: String) : Event {

    /**
     * The fields are read when this is called, so reassigned values show up.
     */
    override fun toString(): String {
        return "DeliveryOrderStatusEvent {" +
        ", orderId=" + orderId+", deliveryOrderStatus=" + deliveryOrderStatus+", deliveryOrderId=" + deliveryOrderId + " }"
    }
}
