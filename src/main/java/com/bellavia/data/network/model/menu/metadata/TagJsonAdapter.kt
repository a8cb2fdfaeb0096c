/*
 * Reads a Tag from the "type" and "value" strings of a JSON object and writes both keys back,
 * always in that order. Neither key is required, so Tag is built straight from the locals with no
 * defaults mask and no constructor lookup.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for Tag, the one Moshi looks up for its @JsonClass(generateAdapter = true); both
 * properties may be missing or null.
 */
class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("type", "value")

    // One nullable String adapter serves both properties since they share a type.
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    override fun fromJson(reader: JsonReader): Tag {
        reader.beginObject()
        var type: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            // Index 0 is "type" and index 1 is "value", following the order given to options. Any
            // other key is skipped along with its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Tag(type, value)
    }

    override fun toJson(writer: JsonWriter, value: Tag?) {
        // A null Tag is rejected; wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The capacity of 25 is the exact length of "GeneratedJsonAdapter(Tag)": 21 characters for the
     * prefix, 3 for Tag and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Tag").append(')') }
}
