package com.bellavia

import com.bellavia.domain.analytics.model.AirshipOrderEvent
import com.urbanairship.Airship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.CustomEvent.Builder as CustomEventBuilder
import java.math.BigDecimal

class AirshipOrderTracker : Tracker {

    var enabled: Boolean = false

    override val settings: AnalyticsProvider = AnalyticsProvider.AIRSHIP

    /**
     * Only order confirmations produce an event; every other event is ignored.
     */
    override fun initialize(event: AnalyticsEvent4) {
        if (event !is AirshipOrderConfirmation) return
        val c: AirshipOrderEvent = event.event
        val builder = CustomEventBuilder("order_submit")
        // A null total revenue is sent as zero rather than leaving the event value unset.
        builder.eventValue = BigDecimal.valueOf(c.totalRevenue ?: 0.0)
        // Every field is sent through toString, so a null field arrives as the text "null", not as
        // a missing property.
        c.buyerType
            .toString()
            .let { property -> builder.addProperty("buyer_type", property) }
        c.crewTipCount
            .toString()
            .let { property -> builder.addProperty("crewTipCount", property) }
        c.crewTipRevenue
            .toString()
            .let { property -> builder.addProperty("crewTipRevenue", property) }
        c.currency
            .toString()
            .let { property -> builder.addProperty("currency", property) }
        c.driverTipCount
            .toString()
            .let { property -> builder.addProperty("driverTipCount", property) }
        c.diverTipRevenue
            .toString()
            .let { property -> builder.addProperty("driverTipRevenue", property) }
        c.feeTotal
            .toString()
            .let { property -> builder.addProperty("fee_total", property) }
        c.orderId
            .toString()
            .let { property -> builder.addProperty("orderId", property) }
        c.orderTime
            .toString()
            .let { property -> builder.addProperty("order_reservation_time", property) }
        c.orderType
            .toString()
            .let { property -> builder.addProperty("order_type", property) }
        c.storeId
            .toString()
            .let { property -> builder.addProperty("store_id", property) }
        c.subtotal
            .toString()
            .let { property -> builder.addProperty("subtotal", property) }
        c.tax
            .toString()
            .let { property -> builder.addProperty("tax", property) }
        val customEvent = CustomEvent(builder)
        // Sent only after all properties are added, since the event is built from the builder's
        // state at this point.
        Airship.a().f(customEvent)
    }

    override fun onResume() {
        // Resume disables tracking and reset enables it.
        enabled = false
    }

    override fun onReset() {
        enabled = true
    }

    override fun isEnabled(): Boolean = enabled
}
