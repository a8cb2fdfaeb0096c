/*
 * Maps Item to and from a JSON object with the keys schema, data and id. schema and id share one
 * String adapter, while data goes to whatever adapter Moshi resolves for ItemData, so nested
 * decoding follows that registration. Keys may be read in any order, but output is always written
 * as schema, data, id.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    /**
     * Each name's position here (schema 0, data 1, id 2) is the value the when in fromJson
     * switches on, so reordering this list needs matching edits there.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("schema", "data", "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schema")
    private val itemDataAdapter: JsonAdapter<ItemData> = moshi.adapter(ItemData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Item? {
        var schema: String? = null
        var data: ItemData? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> schema = stringAdapter.fromJson(reader)
                1 -> data = itemDataAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON give null fields, because no key is required.
        return Item(schema = schema, data = data, id = id)
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schema")
        stringAdapter.toJson(writer, value.schema)
        writer.name("data")
        itemDataAdapter.toJson(writer, value.data)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Item)"
}
