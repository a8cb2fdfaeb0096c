/*
 * Reads and writes InteractionCount as a JSON object with one required integer key, value. Unknown
 * keys are skipped, and a later duplicate value overwrites an earlier one.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InteractionCountJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionCount>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of("value")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): InteractionCount {
        reader.beginObject()

        var value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for value is rejected with an unexpected-null error
                    // instead of being stored.
                    value = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()

        // If the key never appeared, value is still null and a missing-property error is thrown,
        // since there is no default to fall back on.
        return value?.let { InteractionCount(it) }
            ?: throw JsonUtil.missingProperty("value__", "value", reader)
    }

    override fun toJson(writer: JsonWriter, value_: InteractionCount?) {
        if (
            value_ == null
        ) {
            // Nulls are left to a nullSafe wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("value")

        intAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InteractionCount)"
    }
}
