/*
 * Converts Asset to and from JSON, using one shared String adapter for both fields. fromJson skips
 * unknown keys and leaves missing or null fields null. toJson writes both keys in a fixed order.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("clientType", "url")
    /**
     * This adapter is shared by clientType and url, and its nullable type accepts a JSON null for
     * either.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientType")

    override fun toString(): String =
        ViewUtils2.newBuilderWith(27, "GeneratedJsonAdapter(Asset)")

    override fun fromJson(reader: JsonReader): Asset {
        reader.beginObject()
        var clientType: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // Index 0 is clientType and 1 is url, in the options order; {"url":"x","extra":1}
            // gives Asset(null, "x").
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    clientType = this.stringAdapter.fromJson(reader)
                }

                1 -> {
                    url = this.stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Asset(clientType, url)
    }

    override fun toJson(writer: JsonWriter, value: Asset?) {
        // Null roots throw, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientType")
        this.stringAdapter.toJson(writer, value.clientType)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
