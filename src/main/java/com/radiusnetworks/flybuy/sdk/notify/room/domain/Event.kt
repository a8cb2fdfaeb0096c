/*
 * Immutable notify event record: id, event name, optional time, sequence number and an untyped
 * attribute map.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import com.radiusnetworks.flybuy.sdk.notify.model.NotifyEventName
import java.time.OffsetDateTime

class Event(
    val eventGuid: String,
    val eventName: NotifyEventName,
    val occurredAt: OffsetDateTime?,
    val sequence: Int,
    val attributes: Map<*, *>?
)
