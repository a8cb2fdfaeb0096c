package com.bellavia

/**
 * An event of the analytics core: EventBuilder (kind 5) fills it and hands it out from build2.
 * The ids link a response to its request and a chained event to its parent.
 */
class EventResolver {
    @JvmField var name: String? = null
    @JvmField var id: String? = null
    @JvmField var type: String? = null
    @JvmField var source: String? = null
    @JvmField var requestEventId: String? = null
    @JvmField var parentEventId: String? = null
    @JvmField var tags: Array<String>? = null
    @JvmField var timestamp: Long = 0L
    @JvmField var data: Map<String, Any?>? = null
}
