/*
 * Reads and writes TargetUpsellContent as a JSON object with a single upsellItems key, and hands
 * the list itself to a Moshi adapter for a List of String. Reading skips unknown keys and throws
 * if upsellItems is null or absent. Writing rejects a null value.
 */
package com.bellavia.domain.usecase.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TargetUpsellContentJsonAdapter(moshi: Moshi) : JsonAdapter<TargetUpsellContent>() {
    /**
     * selectName returns index 0 for upsellItems and -1 for any other key.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("upsellItems")

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "upsellItems",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(TargetUpsellContent)"

    override fun fromJson(reader: JsonReader): TargetUpsellContent {
        // Stays null until the key is read, so null after the loop means the key never appeared.
        var upsellItems: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If upsellItems appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // upsellItems
                    upsellItems = listAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("upsellItems", "upsellItems", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed, or the next name read would
                    // land on the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {} throws missingProperty here, while {"upsellItems": null} has already
        // thrown unexpectedNull inside the loop.
        return TargetUpsellContent(
            upsellItems = upsellItems ?: throw JsonUtil.missingProperty("upsellItems", "upsellItems", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TargetUpsellContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upsellItems")
        listAdapter.toJson(writer, value_.upsellItems)
        writer.endObject()
    }
}
