/*
 * Reads and writes Sustainability as an object with one key, utensilsDefaultState, using a
 * nullable String adapter. fromJson skips every other key and yields a null property when the key
 * is missing or null. toJson throws when given a null instance.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SustainabilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sustainability>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("utensilsDefaultState")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "utensilsDefaultState")

    override fun fromJson(reader: JsonReader): Sustainability {
        var utensilsDefaultState: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If utensilsDefaultState appears more than once, the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> utensilsDefaultState = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Sustainability(
            utensilsDefaultState = utensilsDefaultState,
        )
    }

    override fun toJson(writer: JsonWriter, value: Sustainability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utensilsDefaultState") ; stringAdapter.toJson(writer, value.utensilsDefaultState)
        writer.endObject()
    }

    /**
     * 36 is 21 for the prefix, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("Sustainability").append(')') }
}
