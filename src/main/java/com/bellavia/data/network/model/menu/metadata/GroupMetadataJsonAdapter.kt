/*
 * Converts GroupMetadata to and from JSON objects. fromJson reads keys in one pass, routes each
 * known value to a nullable delegate and builds the object after the closing brace. toJson writes
 * the three fields back in the same order. Every field is nullable, so no key is required: an
 * absent key, an explicit null and an empty object all yield null fields.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMetadata>() {
    /**
     * The indices 0 to 2 that selectName returns follow this order and drive the when in fromJson.
     */
    private val `options`: JsonReaderOptions = JsonReaderOptions.of("displayName", "defaultItemId", "calories")

    /**
     * This one nullable string adapter serves both displayName and defaultItemId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayName")

    private val nullableCaloriesAdapter: JsonAdapter<Calories?> = moshi.adapter(Calories::class.java, emptySet(), "calories")

    override fun fromJson(reader: JsonReader): GroupMetadata {
        var displayName: String? = null
        var defaultItemId: String? = null
        var calories: Calories? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                1 -> defaultItemId = nullableStringAdapter.fromJson(reader)
                2 -> calories = nullableCaloriesAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys come back as -1 and are skipped together with their value, so
                    // extra fields in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupMetadata(
            displayName = displayName,
            defaultItemId = defaultItemId,
            calories = calories
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("defaultItemId")
        nullableStringAdapter.toJson(writer, value.defaultItemId)
        writer.name("calories")
        nullableCaloriesAdapter.toJson(writer, value.calories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GroupMetadata"})"
}
