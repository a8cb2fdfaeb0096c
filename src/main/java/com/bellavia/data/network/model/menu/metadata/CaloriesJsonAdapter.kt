/*
 * Reads and writes Calories objects with Moshi, pulling min and max from their keys through one
 * boxed Int adapter and writing both back. Either bound may be null or absent without error.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class CaloriesJsonAdapter(moshi: Moshi) : JsonAdapter<Calories>() {
    /**
     * Index 0 is min and index 1 is max in the when below.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("min", "max")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "min",
        )

    override fun fromJson(reader: JsonReader): Calories {
        reader.beginObject()
        var min: Int? = null
        var max: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> min = integerAdapter.fromJson(reader)
                1 -> max = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A missing key simply leaves its bound null; no property here is required.
        return Calories(
            min = min,
            max = max,
        )
    }

    /**
     * Both keys are always written, as JSON null when a bound is null; a null Calories throws
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: Calories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        integerAdapter.toJson(writer, value.min)
        writer.name("max")
        integerAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Calories)")
}
