package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * The XDM of the Adobe tracker's order and cart events, by kind: 2 = a commerce step of the order,
 * 3 = the order's details, 4 = the bag changed as a whole (the tracker keeps it as its last cart
 * event), 5 = a product tab picked (with the last cart's products).
 */
class OrderActionConfigurer(val kind: Int, val first: Any?, val second: Any?) : (XdmEventBuilder) -> Unit {
    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            2 -> {
                val event = first as OrderCommerceEvent
                val order = second as Order
                builder.products.addAll(event.cart.toProductItems(event, null))
                putOrder(builder, order)
            }
            3 -> {
                val order = first as Order
                val event = second as OrderDetailsEvent
                builder.products.addAll(event.cart.toProductItems(event, null))
                putOrder(builder, order)
            }
            4 -> {
                val event = first as CartUpdatedEvent
                val tracker = second as AdobeAnalyticsTracker
                val order = event.cartState.order
                builder.products.addAll(event.cartState.toProductItems(event, null))
                putOrder(builder, order)
                tracker.lastCartEvent = event
            }
            5 -> {
                val tracker = first as AdobeAnalyticsTracker
                val event = second as ProductTabEvent
                tracker.lastCartEvent?.cartState?.let { builder.products.addAll(it.toProductItems(event, null)) }
                builder.put(event.tabName, "productTab")
                builder.trackEvent("productTabSelected", null)
            }
            else -> Unit
        }
    }

    private fun putOrder(builder: XdmEventBuilder, order: Order?) {
        if (order == null) return
        builder.put(order.orderId, "order", "orderID")
        builder.put(order.orderTotalAmount, "order", "priceTotal")
        builder.put(order.restaurantId?.toString(), "storeLocator", "storeID")
    }
}
