/*
 * Converts FullstoryUserEvent to and from a JSON object whose only recognised key is events, an
 * array of Event objects. fromJson skips other keys and fails when events is missing or null,
 * because the list is non-nullable. Each element is parsed by the adapter moshi provides for
 * Event, and toJson writes the list back under events.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FullstoryUserEventJsonAdapter(moshi: Moshi) : JsonAdapter<FullstoryUserEvent>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("events")

    /**
     * The parameterized List<Event> type makes moshi return a collection adapter that applies the
     * Event adapter to each element.
     */
    private val eventListAdapter: JsonAdapter<List<Event>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Event::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): FullstoryUserEvent {
        reader.beginObject()
        var events: List<Event>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null array fails here, while an empty array [] passes and gives an
                // empty list.
                0 -> events = eventListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
                        reader)
            }
        }
        reader.endObject()
        // Reached when the key never appeared; for example, input {} raises a missing-property
        // error.
        if (events == null) {
            throw Util.missingProperty("events", "events", reader)
        }
        return FullstoryUserEvent(events)
    }

    override fun toJson(writer: JsonWriter, value: FullstoryUserEvent?) {
        // Null top-level values are refused, so the caller must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventListAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FullstoryUserEvent)"
}
