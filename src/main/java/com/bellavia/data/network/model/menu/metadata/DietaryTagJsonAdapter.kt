/*
 * Converts DietaryTag to and from JSON with Moshi. fromJson reads tagName and tagCode through a
 * non-null string adapter and preferredBadgeText through a nullable one. It rejects a JSON null
 * for either required key inside the loop and a missing key after it, so each error names the
 * property at fault. toJson writes all three keys in the same order.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class DietaryTagJsonAdapter(moshi: Moshi) : JsonAdapter<DietaryTag>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("tagName", "tagCode", "preferredBadgeText")

    /**
     * Declared non-null, but a JSON null can still come back, so fromJson checks each result
     * itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tagName",
        )

    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "preferredBadgeText",
        )

    override fun fromJson(reader: JsonReader): DietaryTag {
        reader.beginObject()
        var tagName: String? = null
        var tagCode: String? = null
        var preferredBadgeText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key with a null value throws unexpectedNull here; an absent key is
                    // caught by missingProperty after the loop.
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw JsonUtil.unexpectedNull("tagName", "tagName", reader)
                    }
                }

                1 -> {
                    tagCode = stringAdapter.fromJson(reader)
                    if (tagCode == null) {
                        throw JsonUtil.unexpectedNull("tagCode", "tagCode", reader)
                    }
                }

                // A null badge text is kept as null.
                2 -> preferredBadgeText = optionalStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Runs after endObject, so it only fires when the key never appeared. tagName is checked
        // before tagCode, so an object missing both reports tagName.
        if (tagName == null) {
            throw JsonUtil.missingProperty("tagName", "tagName", reader)
        }
        if (tagCode == null) {
            throw JsonUtil.missingProperty("tagCode", "tagCode", reader)
        }

        // Both values are smart-cast to String by the checks above.
        return DietaryTag(tagName, tagCode, preferredBadgeText)
    }

    /**
     * A null tag throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DietaryTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagName")
        stringAdapter.toJson(writer, value.tagName)
        writer.name("tagCode")
        stringAdapter.toJson(writer, value.tagCode)
        writer.name("preferredBadgeText")
        optionalStringAdapter.toJson(writer, value.preferredBadgeText)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(DietaryTag)")
}
