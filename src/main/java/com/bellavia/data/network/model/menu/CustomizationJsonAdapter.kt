/*
 * Converts Customization objects to and from JSON for Moshi. fromJson collects the five keys into
 * nullable locals, skips unknown keys and passes the values straight to the constructor. Every
 * property is nullable with no default, so neither missing nor null values cause an error, and no
 * mask or reflection is needed. toJson writes all five names in a fixed order.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

/**
 * JsonAdapter for [Customization].
 */
class CustomizationJsonAdapter(moshi: Moshi) : JsonAdapter<Customization>() {

    /**
     * Index order here drives the numbered branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "id", "name", "countTowardsCustomizationMax",
        "countTowardsOnTheSideCustomizationMax", "countTowardsContentMax",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One double adapter serves all three count fields; the name argument labels error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "countTowardsCustomizationMax")

    /**
     * A key that appears twice keeps its last value, and an absent key leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): Customization {
        var id: Int? = null
        var name: String? = null
        var countTowardsCustomizationMax: Double? = null
        var countTowardsOnTheSideCustomizationMax: Double? = null
        var countTowardsContentMax: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> countTowardsCustomizationMax = nullableDoubleAdapter.fromJson(reader)
                3 -> countTowardsOnTheSideCustomizationMax = nullableDoubleAdapter.fromJson(reader)
                4 -> countTowardsContentMax = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments keep each value on the right property even if the constructor's
        // parameter order changes.
        return Customization(
            id = id,
            name = name,
            countTowardsCustomizationMax = countTowardsCustomizationMax,
            countTowardsOnTheSideCustomizationMax = countTowardsOnTheSideCustomizationMax,
            countTowardsContentMax = countTowardsContentMax,
        )
    }

    /**
     * Throws on a null value rather than writing JSON null; nullable fields inside a non-null
     * value go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: Customization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("countTowardsCustomizationMax")
        nullableDoubleAdapter.toJson(writer, value.countTowardsCustomizationMax)
        writer.name("countTowardsOnTheSideCustomizationMax")
        nullableDoubleAdapter.toJson(writer, value.countTowardsOnTheSideCustomizationMax)
        writer.name("countTowardsContentMax")
        nullableDoubleAdapter.toJson(writer, value.countTowardsContentMax)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(35, "GeneratedJsonAdapter(Customization)")
}
