package com.bellavia

/**
 * An event of the analytics core: EventBuilder (kind 5) fills it and hands it out from build2.
 * responseId links a response to its request, parentId a chained event to its parent; mask holds
 * the event's tags.
 */
class EventResolver {
    @JvmField var name: String? = null
    @JvmField var uniqueId: String? = null
    @JvmField var type: String? = null
    @JvmField var source: String? = null
    @JvmField var responseId: String? = null
    @JvmField var parentId: String? = null
    @JvmField var mask: Array<String>? = null
    @JvmField var timestamp: Long = 0L
    @JvmField var eventData: Map<String, Any?>? = null
}
