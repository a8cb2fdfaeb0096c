/*
 * Reads and writes DecisionScopes as an object with a single optional name key. An absent name, a
 * JSON null or an object of only unknown keys all produce DecisionScopes(null). toJson passes name
 * to the String adapter even when it is null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DecisionScopesJsonAdapter(moshi: Moshi) : JsonAdapter<DecisionScopes>() {

    private val options = JsonReaderOptions.of("name")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): DecisionScopes {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name key overwrites the earlier value, and a null is stored without
                // complaint.
                0 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DecisionScopes(name)
    }

    override fun toJson(writer: JsonWriter, value: DecisionScopes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is 21 + 14 + 1.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("DecisionScopes")
            append(')')
        }
    }
}
