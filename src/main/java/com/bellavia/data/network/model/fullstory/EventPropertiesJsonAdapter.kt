/*
 * Converts EventProperties to and from a JSON object with keys event_name and event_properties.
 * fromJson reads them in any order, skips other keys and leaves either field null when it is
 * absent or null. The nested object is parsed by the adapter moshi provides for Properties. toJson
 * writes both keys in a fixed order.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<EventProperties>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
            "event_name",
            "event_properties")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventName")

    /**
     * The enclosing Event also uses the key event_properties, so the JSON nests event_properties
     * inside event_properties, with each level parsed by its own adapter.
     */
    private val propertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(Properties::class.java, emptySet(), "eventProperties")

    override fun fromJson(reader: JsonReader): EventProperties {
        reader.beginObject()
        var eventName: String? = null
        var eventProperties: Properties? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventName = stringAdapter.fromJson(reader)
                1 -> eventProperties = propertiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventProperties(eventName = eventName, eventProperties = eventProperties)
    }

    override fun toJson(writer: JsonWriter, value: EventProperties?) {
        // Null top-level values are refused, so the caller must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("event_properties")
        propertiesAdapter.toJson(writer, value.eventProperties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventProperties)"
}
