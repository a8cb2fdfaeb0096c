/*
 * Converts a RootItemResponsiveGrid to and from a JSON object whose only recognised key is
 * ":items". That key's value goes to the Moshi adapter for RootItemResponsiveGridItem, and every
 * other key is skipped. The options table and the item adapter are built once per instance and
 * shared by fromJson and toJson.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RootItemResponsiveGridJsonAdapter(moshi: Moshi) : JsonAdapter<RootItemResponsiveGrid>() {
    private val options: JsonReader.Options = JsonReader.Options.of(":items")

    private val nullableRootItemResponsiveGridItemAdapter: JsonAdapter<RootItemResponsiveGridItem?> =
        moshi.adapter(RootItemResponsiveGridItem::class.java, emptySet(), "items")

    override fun fromJson(reader: JsonReader): RootItemResponsiveGrid {
        reader.beginObject()
        var itemsItems: RootItemResponsiveGridItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null here is kept as null rather than rejected, and a repeated key
                // overwrites the earlier value.
                0 -> itemsItems = nullableRootItemResponsiveGridItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RootItemResponsiveGrid(itemsItems)
    }

    override fun toJson(writer: JsonWriter, value: RootItemResponsiveGrid?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(":items")
        nullableRootItemResponsiveGridItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RootItemResponsiveGrid)"
}
