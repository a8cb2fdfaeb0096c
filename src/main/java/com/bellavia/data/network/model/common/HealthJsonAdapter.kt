/*
 * Converts Health to and from a JSON object by hand. fromJson walks the object's names, stores
 * each known string, skips the rest and then builds the result, while toJson writes both fields in
 * a fixed order. Neither field is required, so an empty object yields Health(null, null).
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class HealthJsonAdapter(moshi: Moshi) : JsonAdapter<Health>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list must
     * be matched there.
     */
    private val options = JsonReaderOptions.of("message", "status")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "message")
    override fun toString() = ViewUtils2.newBuilderWith(28, "GeneratedJsonAdapter(Health)")

    override fun fromJson(reader: JsonReader): Health {
        reader.beginObject()
        var message: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and a JSON null stays null.
                0 -> message = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Health(message, status)
    }

    override fun toJson(writer: JsonWriter, value: Health?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
