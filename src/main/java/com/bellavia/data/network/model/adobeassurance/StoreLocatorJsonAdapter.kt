/*
 * Reads and writes StoreLocator as a single-key JSON object, mapping the JSON name storeID to the
 * storeId property. fromJson skips any other key, keeps the last storeID seen and yields null when
 * it is absent. toJson passes a null id to the writer as JSON null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StoreLocatorJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLocator>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("storeID")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "storeId")


    /**
     * Capacity 34 matches the length of "GeneratedJsonAdapter(StoreLocator)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("StoreLocator").append(')') }

    override fun fromJson(reader: JsonReader): StoreLocator {
        reader.beginObject()
        var storeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> storeId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StoreLocator(
            storeId = storeId
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreLocator?) {
        // Throws instead of writing null; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeID")
        stringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }
}
