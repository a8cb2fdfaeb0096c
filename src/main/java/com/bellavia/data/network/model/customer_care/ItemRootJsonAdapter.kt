/*
 * Converts ItemRoot to and from a JSON object whose one kept key is ":items". fromJson hands that
 * key's value to the ItemRootItem adapter from Moshi and skips every other name. toJson writes
 * ":items" and delegates its value the same way.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * GeneratedJsonAdapter for [ItemRoot]
 */
class ItemRootJsonAdapter(moshi: Moshi) : JsonAdapter<ItemRoot>() {
    /**
     * The leading colon is part of the key, so "items" without it is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(":items")

    private val nullableItemRootItemAdapter: JsonAdapter<ItemRootItem?> = moshi.adapter(ItemRootItem::class.java, emptySet(), "rootItems")

    override fun fromJson(reader: JsonReader): ItemRoot {
        var rootItems: ItemRootItem? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the name and then the whole value keeps the read loop aligned on
                    // the next key.
                    reader.skipValue()
                }
                0 -> {
                    // The last ":items" seen wins. If there is none, the result holds null.
                    rootItems = nullableItemRootItemAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ItemRoot(rootItems)
    }

    override fun toJson(writer: JsonWriter, value: ItemRoot?) {
        // A null ItemRoot throws here unless the adapter is wrapped with nullSafe().
        val nullNonnullValue: ItemRoot = Objects.requireNonNull<ItemRoot>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(":items")
        nullableItemRootItemAdapter.toJson(writer, nullNonnullValue.rootItems)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemRoot)"
    }
}
