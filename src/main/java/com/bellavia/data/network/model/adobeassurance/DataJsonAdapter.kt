/*
 * Maps Data to a JSON object whose only known key, "__adobe", fills the Kotlin property adobe.
 * Unlike the session adapters, nothing here is required. A missing key, a JSON null or an object
 * with only unknown keys still yields a Data, with adobe left null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * The JSON key differs from the property name, so this list and the name written in toJson
     * must both stay "__adobe".
     */
    private val options = JsonReaderOptions.of("__adobe")

    private val adobeAdapter =
        moshi.adapter<Adobe>(Adobe::class.java, emptySet(), "adobe")

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var adobe: Adobe? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: whatever the Adobe adapter returns, including null, is
                // stored.
                0 -> adobe = adobeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(adobe)
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__adobe")
        adobeAdapter.toJson(writer, value.adobe)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is 21 + 4 + 1.
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("Data")
            append(')')
        }
    }
}
