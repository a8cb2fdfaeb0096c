package com.bellavia

/**
 * Base of the group-order analytics events, each named "GroupOrder.<what happened>" (sent to every
 * tracker, as the store-locator events are).
 */
open class NamedEvent(name: String) : AnalyticsEvent2(name)

/** The group order's link was copied to share it. */
object GroupOrderLinkCopied : NamedEvent("GroupOrder.LinkCopied") {
    override fun toString(): String = "LinkCopied"
}

/** The group order was cancelled. */
object GroupOrderCancelled : NamedEvent("GroupOrder.Cancelled") {
    override fun toString(): String = "Cancelled"
}
