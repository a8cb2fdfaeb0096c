/*
 * An EventSink that accepts every callback and discards it. Each method returns Unit without
 * reading its arguments, currentSpan is always null, and attributes is always empty. It keeps no
 * state, so its callbacks may come in any order or be repeated with no effect. It can be passed
 * wherever an EventSink is required and nothing is to be recorded.
 */
package com.bellavia

class NoOpTelemetry : EventSink {
    override fun onSessionStart(start: SessionStartEvent?) = Unit

    /**
     * The type is nullable, so callers already handle the case of no open span, which is the only
     * case here.
     */
    override val currentSpan: SpanHandle?
        get() = null

    override fun onEventTracked(
        category: EventCategory?,
        eventType: Int?,
        errorCount: Long?,
        kind: EventKind,
        details: LinkedHashMap<*, *>?
    ) = Unit

    /**
     * emptyMap gives a read-only map, so nothing can be added to the attributes through this
     * property.
     */
    override val attributes: Map<*, *>
        get() = emptyMap<Any?, Any?>()

    override fun onEventFailed(
        category: EventCategory?,
        message: String?,
        source: Severity,
        error: Throwable?,
        attributes: Map<*, *>
    ) = Unit

    override fun onBatchSent(
        category: EventCategory?,
        method: BatchMethod,
        key: String?,
        attributes: Map<*, *>
    ) = Unit

    override fun onMessageLogged(
        message: String,
        source: Severity,
        error: Throwable?,
        details: Map<*, *>?
    ) = Unit

    /**
     * Pausing changes nothing, so onPause and onResume need no pairing.
     */
    override fun onPause() = Unit

    override fun onEventAdded(
        type: EventType,
        value: String?,
        attributes: Map<*, *>
    ) = Unit

    override fun onBatchFailed(
        message: String,
        source: Severity,
        error: Throwable?,
        details: ArrayList<*>?
    ) = Unit

    override fun onEventRecorded(
        type: EventType,
        details: LinkedHashMap<*, *>?
    ) = Unit

    /**
     * No events are buffered, so a flush has nothing to send and the reference is ignored.
     */
    override fun onFlush(reference: ReferenceHolder2?) = Unit

    override fun onSessionEnd(end: LogEvent3?) = Unit

    override fun onTagSet(key: String?, units: TextSizeUnits?) = Unit

    override fun onAttributeRecorded(
        key: Any,
        name: String,
        attributes: Map<*, *>
    ) = Unit

    override fun onTimeRecorded(
        timestamp: Long,
        target: String
    ) = Unit

    override fun onDetailRecorded(
        key: String?,
        source: Severity,
        value: String?,
        details: Map<*, *>?
    ) = Unit

    override fun onRecordClosed(previous: Any?) = Unit

    override fun onTagRemoved(key: String?, units: TextSizeUnits?) = Unit

    override fun onRecordAdded(value: Any?) = Unit

    override fun onTypeRecorded(
        type: EventType,
        attributes: LinkedHashMap<*, *>?
    ) = Unit

    override fun onRecordUpdated(value: Any?, details: RecordDiff?) = Unit

    /**
     * Nothing is held, so clearing has nothing to drop.
     */
    override fun onClear() = Unit

    override fun onResume() = Unit
}
