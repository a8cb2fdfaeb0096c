/*
 * Converts Items, the outermost object, to and from JSON with the single key "root". Its value
 * goes to the ItemRoot adapter from Moshi. That value in turn leads through ":items",
 * "responsivegrid" and a further ":items" down to "contentfragment". Keys other than "root" are
 * skipped on reading.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * GeneratedJsonAdapter for [Items]
 */
class ItemsJsonAdapter(moshi: Moshi) : JsonAdapter<Items>() {
    /**
     * "root" is the only option, so a match gives 0 and every other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("root")

    private val nullableItemRootAdapter: JsonAdapter<ItemRoot?> = moshi.adapter(ItemRoot::class.java, emptySet(), "root")

    override fun fromJson(reader: JsonReader): Items {
        var root: ItemRoot? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unmatched key is dropped along with its entire value.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "root" replaces the earlier value. An absent one leaves root
                    // null.
                    root = nullableItemRootAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Items(root)
    }

    override fun toJson(writer: JsonWriter, value: Items?) {
        // A null Items is refused with this message, and nullSafe() is the way around it.
        val nullNonnullValue: Items = Objects.requireNonNull<Items>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("root")
        nullableItemRootAdapter.toJson(writer, nullNonnullValue.root)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Items)"
    }
}
