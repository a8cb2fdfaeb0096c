/*
 * Converts OptIntoExtraResponse to and from a JSON object whose only known key is "awarded". The
 * boolean value itself is handled by an adapter obtained from the Moshi instance.
 */
package com.bellavia.data.network.model.rewardsexchange.extras

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON ADAPTER
 */
class OptIntoExtraResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OptIntoExtraResponse>() {

    /**
     * Index 0 of these names is the case that fromJson maps to rewarded, and selectName returns -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("awarded")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "rewarded")

    override fun fromJson(reader: JsonReader): OptIntoExtraResponse {
        var rewarded: Boolean?
        reader.beginObject()
        rewarded = null
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra fields in the object
            // do not fail parsing.
            reader.selectName(options).let {
                when (it) {
                    -1 -> { reader.skipName(); reader.skipValue() }
                    0 -> { rewarded = booleanAdapter.fromJson(reader)
                        if (rewarded == null) throw Util.unexpectedNull("rewarded", "awarded", reader) }
                }
            }
        }
        reader.endObject()
        // An object without "awarded", such as {}, ends here with a JsonDataException naming both
        // the property and the JSON key.
        if (rewarded == null) throw Util.missingProperty("rewarded", "awarded", reader)
        return OptIntoExtraResponse(rewarded!!)
    }

    override fun toJson(writer: JsonWriter, value: OptIntoExtraResponse?) {
        // Null is rejected instead of being written as JSON null, so callers that may pass null
        // need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awarded")
        booleanAdapter.toJson(writer, value.rewarded)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "OptIntoExtraResponse" + ")").toString()
}
