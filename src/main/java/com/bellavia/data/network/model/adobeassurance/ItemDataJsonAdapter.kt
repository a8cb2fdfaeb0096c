/*
 * Converts ItemData to and from a JSON object with the single key content. Its value goes through
 * Moshi's adapter for Any, so the shape is left open: a nested object comes back as a Map, an
 * array as a List and a number as a Double.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<ItemData>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("content")
    private val contentAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ItemData? {
        var content: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any other key falls to the skip branch below, and if content appears twice, the
                // later value replaces the first.
                0 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemData(content)
    }

    override fun toJson(writer: JsonWriter, value: ItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ItemData)"
}
