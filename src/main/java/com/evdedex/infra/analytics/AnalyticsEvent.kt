package com.evdedex.infra.analytics

/** An analytics event of the SDK: its name (see [EventName]) and properties. */
class AnalyticsEvent(val eventName: String, vararg properties: EventProperty) {
    val properties: List<EventProperty> = properties.toList()

    override fun toString(): String =
        "$eventName " + properties.joinToString(prefix = "{", postfix = "}") { "${it.name}=${it.value}" }
}
