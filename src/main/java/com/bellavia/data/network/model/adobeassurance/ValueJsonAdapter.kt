/*
 * Converts Value, an object with one optional integer under "value", to and from JSON with Moshi.
 * Unknown keys are skipped while reading, and the single key is always written.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value>() {
    val options = JsonReaderOptions.of("value")
    /**
     * The boxed Int type lets the field hold null, and a missing key, as in {}, leaves value null.
     */
    val valueAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "value")
    override fun fromJson(reader: JsonReader): Value {
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "value" appears twice, the later one wins, so {"value":1,"value":2} gives 2.
                0 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Value(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = ViewUtils2.newBuilderWith(27,"GeneratedJsonAdapter(Value)")
        return sb.toString()
    }
}
