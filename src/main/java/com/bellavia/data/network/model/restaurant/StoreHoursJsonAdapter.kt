/*
 * Maps StoreHours to and from a three-key JSON object through one nullable String adapter. A
 * missing key and an explicit null both end up as a null property, so construction needs no mask
 * or reflection. Unknown keys are skipped.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreHoursJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreHours>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("dayOfWeek", "openDateTime", "closeDateTime")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dayOfWeek")

    override fun fromJson(reader: JsonReader): StoreHours {
        var dayOfWeek: String? = null
        var openDateTime: String? = null
        var closeDateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value. An unmatched key returns -1, and both
            // its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> dayOfWeek = stringAdapter.fromJson(reader)
                1 -> openDateTime = stringAdapter.fromJson(reader)
                2 -> closeDateTime = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return StoreHours(
            dayOfWeek = dayOfWeek,
            openDateTime = openDateTime,
            closeDateTime = closeDateTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the fixed order dayOfWeek, openDateTime, closeDateTime, whatever order
        // the input had.
        writer.beginObject()
        writer.name("dayOfWeek") ; stringAdapter.toJson(writer, value.dayOfWeek)
        writer.name("openDateTime") ; stringAdapter.toJson(writer, value.openDateTime)
        writer.name("closeDateTime") ; stringAdapter.toJson(writer, value.closeDateTime)
        writer.endObject()
    }

    /**
     * 32 is 21 for the prefix, 10 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("StoreHours").append(')') }
}
