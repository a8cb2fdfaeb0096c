/*
 * Converts RootItemResponsiveGridItem to and from a JSON object keyed by "contentfragment". The
 * value under that key is read and written by the ContentFragment adapter from Moshi, which in
 * turn handles "elements". Reading skips any other key. Writing always emits the one key.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * GeneratedJsonAdapter for [RootItemResponsiveGridItem]
 */
class RootItemResponsiveGridItemJsonAdapter(moshi: Moshi) : JsonAdapter<RootItemResponsiveGridItem>() {
    /**
     * The key is all lowercase, so "contentFragment" in the JSON would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentfragment")

    /**
     * "contentFragment" names the property only and plays no part in matching JSON keys.
     */
    private val nullableContentFragmentAdapter: JsonAdapter<ContentFragment?> = moshi.adapter(
        ContentFragment::class.java, emptySet(), "contentFragment"
    )

    override fun fromJson(reader: JsonReader): RootItemResponsiveGridItem {
        var contentFragment: ContentFragment? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value too is needed, or the reader would not reach the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate key replaces this value. With no key, the field stays
                    // null.
                    contentFragment = nullableContentFragmentAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return RootItemResponsiveGridItem(contentFragment)
    }

    override fun toJson(writer: JsonWriter, value: RootItemResponsiveGridItem?) {
        // Writing a null object throws with this message. A nullable value needs nullSafe().
        val nullNonnullValue: RootItemResponsiveGridItem = Objects.requireNonNull<RootItemResponsiveGridItem>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contentfragment")
        nullableContentFragmentAdapter.toJson(writer, nullNonnullValue.contentFragment)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RootItemResponsiveGridItem)"
    }
}
