/*
 * Reads a Nutrition from a JSON object with "name", "value" and "unit" string keys and writes all
 * three keys back in that order. A single nullable String adapter handles every property.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

/**
 * All three fields are nullable, so a missing, null or unknown key never makes reading fail.
 */
class NutritionJsonAdapter(moshi: Moshi) : JsonAdapter<Nutrition>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("name", "value", "unit")

    /**
     * One adapter serves all three properties because they share the String? type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Nutrition {
        reader.beginObject()
        var name: String? = null
        var value: String? = null
        var unit: String? = null
        while (reader.hasNext()) {
            // Branch indexes follow the options order: 0 is name, 1 is value, 2 is unit. Unknown
            // keys are skipped along with their values, and a key that appears twice keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> unit = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Built directly with no mask or defaults constructor, because an absent key leaves null
        // and every property accepts null.
        return Nutrition(name = name, value = value, unit = unit)
    }

    override fun toJson(writer: JsonWriter, value: Nutrition?) {
        // A null Nutrition cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(31, "GeneratedJsonAdapter(Nutrition)")
}
