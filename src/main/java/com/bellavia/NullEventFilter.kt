/*
 * An EventFilter whose shouldWrite returns false for every writer, value and event type.
 */
package com.bellavia

class NullEventFilter : EventFilter {
    override fun <ValueT> shouldWrite(writer: ActionFilter, value: ValueT, eventType: EventType): Boolean = false
}
