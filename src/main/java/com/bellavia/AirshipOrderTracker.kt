/*
 * Builds an "order_submit" custom event from an order-confirmation event and hands it to the
 * Airship SDK; every other event type is ignored. Each order field goes through toString before
 * being added as a property, so a null field is sent as the text "null" rather than being left
 * out. The enabled flag is set by the onReset and onResume callbacks and read back through
 * isEnabled, but initialize never checks it.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.AirshipOrderEvent
import com.urbanairship.Airship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.CustomEvent.Builder as CustomEventBuilder
import java.math.BigDecimal

class AirshipOrderTracker : Tracker {

    var enabled: Boolean = false

    override val settings: AnalyticsProvider = AnalyticsProvider.AIRSHIP

    override fun initialize(event: AnalyticsEvent4) {
        if (event !is AirshipOrderConfirmation) return
        val order: AirshipOrderEvent = event.event
        val builder = CustomEventBuilder("order_submit")
        // A null totalRevenue becomes an event value of zero (null gives BigDecimal 0.0), so the
        // event is still sent.
        builder.eventValue = BigDecimal.valueOf(order.totalRevenue ?: 0.0)
        order.buyerType
            .toString()
            .let { property -> builder.addProperty("buyer_type", property) }
        order.crewTipCount
            .toString()
            .let { property -> builder.addProperty("crewTipCount", property) }
        order.crewTipRevenue
            .toString()
            .let { property -> builder.addProperty("crewTipRevenue", property) }
        order.currency
            .toString()
            .let { property -> builder.addProperty("currency", property) }
        order.driverTipCount
            .toString()
            .let { property -> builder.addProperty("driverTipCount", property) }
        // The value read from diverTipRevenue is reported under the key "driverTipRevenue".
        order.diverTipRevenue
            .toString()
            .let { property -> builder.addProperty("driverTipRevenue", property) }
        order.feeTotal
            .toString()
            .let { property -> builder.addProperty("fee_total", property) }
        order.orderId
            .toString()
            .let { property -> builder.addProperty("orderId", property) }
        order.orderTime
            .toString()
            .let { property -> builder.addProperty("order_reservation_time", property) }
        order.orderType
            .toString()
            .let { property -> builder.addProperty("order_type", property) }
        order.storeId
            .toString()
            .let { property -> builder.addProperty("store_id", property) }
        order.subtotal
            .toString()
            .let { property -> builder.addProperty("subtotal", property) }
        order.tax
            .toString()
            .let { property -> builder.addProperty("tax", property) }
        // The event is created only after every property has been added to the builder, and is
        // then passed to the Airship call below.
        val customEvent = CustomEvent(builder)
        Airship.a().f(customEvent)
    }

    override fun onResume() {
        enabled = false
    }

    override fun onReset() {
        enabled = true
    }

    override fun isEnabled(): Boolean = enabled
}
