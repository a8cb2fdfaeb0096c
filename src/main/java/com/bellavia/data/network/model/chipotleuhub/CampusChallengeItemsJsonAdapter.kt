/*
 * Converts between JSON objects and CampusChallengeItems, whose one property is an "items" array
 * handled by a list adapter that Moshi supplies at construction. fromJson reads each key of the
 * object, keeps the value of "items", skips every other key, and throws if that value is JSON null
 * or never appears. toJson writes the object back with the single "items" name.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi JSON adapter for [CampusChallengeItems].
 */
class CampusChallengeItemsJsonAdapter(moshi: Moshi) : JsonAdapter<CampusChallengeItems>() {
    /**
     * Index 0 matches "items"; selectName returns -1 for any other key, which sends it to the skip
     * branch.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("items")

    /**
     * Built once per adapter instance and reused for both reading and writing the list of
     * CampusChallengeItem.
     */
    private val itemsAdapter: JsonAdapter<List<CampusChallengeItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CampusChallengeItem::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): CampusChallengeItems {
        var items: List<CampusChallengeItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "items" appears more than once, the last value read is the one kept.
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        // A present but null "items" fails here, before the object is finished,
                        // rather than being stored as null.
                        throw JsonUtil.unexpectedNull("items", "items", reader)
                    }
                }

                -1 -> {
                    // Both the name and its value must be consumed so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached with items still null only when the key never appeared, so this reports a
        // missing property rather than a null one.
        return CampusChallengeItems(
            items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CampusChallengeItems?) {
        // The non-null contract is enforced here; callers that need null handling must wrap this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeItems)"
}
