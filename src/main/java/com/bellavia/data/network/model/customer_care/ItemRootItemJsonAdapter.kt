/*
 * Converts ItemRootItem to and from a JSON object holding a "responsivegrid" key. While reading,
 * it matches only that key, skips the rest, and hands the matched value to the
 * RootItemResponsiveGrid adapter from Moshi. While writing, it emits that single key followed by
 * the nested adapter's output.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * GeneratedJsonAdapter for [ItemRootItem]
 */
class ItemRootItemJsonAdapter(moshi: Moshi) : JsonAdapter<ItemRootItem>() {
    /**
     * The JSON key is lowercase "responsivegrid", while the property is camel case. Only this
     * spelling matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responsivegrid")

    /**
     * "responsiveGrid" here is the property name, not the JSON key matched above.
     */
    private val nullableRootItemResponsiveGridAdapter: JsonAdapter<RootItemResponsiveGrid?> = moshi.adapter(
        RootItemResponsiveGrid::class.java, emptySet(), "responsiveGrid"
    )

    override fun fromJson(reader: JsonReader): ItemRootItem {
        var responsiveGrid: RootItemResponsiveGrid? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values, nested objects included, are passed over.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value. A missing key leaves null.
                    responsiveGrid = nullableRootItemResponsiveGridAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ItemRootItem(responsiveGrid)
    }

    override fun toJson(writer: JsonWriter, value: ItemRootItem?) {
        // Rejects a null object with this message. Use nullSafe() for a nullable value.
        val nullNonnullValue: ItemRootItem = Objects.requireNonNull<ItemRootItem>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responsivegrid")
        nullableRootItemResponsiveGridAdapter.toJson(writer, nullNonnullValue.responsiveGrid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemRootItem)"
    }
}
