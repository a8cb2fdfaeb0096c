/*
 * Converts Event to and from a JSON object with keys device_id, session_id and event_properties.
 * fromJson reads the keys in any order, skips unknown ones and passes the nested event_properties
 * object to the adapter moshi provides for EventProperties. Absent keys and nulls leave their
 * fields null. toJson writes the three keys in a fixed order through the same adapters.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
            "device_id",
            "session_id",
            "event_properties")

    /**
     * Serves both device_id and session_id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Resolved once at construction, so every nested object is read and written by whatever
     * adapter moshi returns for EventProperties.
     */
    private val eventPropertiesAdapter: JsonAdapter<EventProperties?> = moshi.adapter(EventProperties::class.java, emptySet(), "eventProperties")

    override fun fromJson(reader: JsonReader): Event {
        reader.beginObject()
        var deviceId: String? = null
        var sessionId: String? = null
        var eventProperties: EventProperties? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deviceId = stringAdapter.fromJson(reader)
                1 -> sessionId = stringAdapter.fromJson(reader)
                2 -> eventProperties = eventPropertiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Event(deviceId = deviceId, sessionId = sessionId, eventProperties = eventProperties)
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        // Null top-level values are refused, so the caller must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("event_properties")
        eventPropertiesAdapter.toJson(writer, value.eventProperties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Event)"
}
