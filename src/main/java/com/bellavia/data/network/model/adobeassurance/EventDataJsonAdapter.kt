/*
 * Converts EventData with a List<Event> adapter built from a parameterized type, so each array
 * element is read by the Event adapter Moshi resolves. The events key must be present and
 * non-null. An empty array is accepted and gives an empty list.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventDataJsonAdapter(moshi: Moshi) : JsonAdapter<EventData>() {

    private val options = JsonReaderOptions.of("events")

    /**
     * The parameterized type keeps the element type, which a plain List class would lose to
     * erasure, so Moshi can pick the Event adapter for each element.
     */
    private val eventsAdapter = moshi.adapter<List<Event>>(
        Types.newParameterizedType(
            List::class.java,
            Event::class.java
        ),
        emptySet(),
        "events"
    )

    override fun fromJson(reader: JsonReader): EventData {
        reader.beginObject()
        var events: List<Event>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only the list itself is checked for null here; its elements are left to the
                // element adapter.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "events",
                    "events",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an events key fails here after it has been fully read.
        return EventData(
            events ?: throw JsonUtil.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is 21 + 9 + 1.
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("EventData")
            append(')')
        }
    }
}
