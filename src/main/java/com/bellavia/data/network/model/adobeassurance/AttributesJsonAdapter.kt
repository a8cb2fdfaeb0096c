/*
 * Reads and writes Attributes through Moshi's streaming API. fromJson matches keys against a
 * one-entry options table and holds requestId in a local that stays null until the key is seen.
 * toJson writes that single key back.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    private val options: Options = Options.of("requestId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "requestId")

    override fun fromJson(reader: JsonReader): Attributes {
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1, so the unknown key and its whole value are skipped;
                    // for example, {"requestId":"r1","x":[1]} still yields Attributes("r1").
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, and a repeated key overwrites the
                // earlier value.
                0 -> requestId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requestId",
                    "requestId",
                    reader
                )
            }
        }
        reader.endObject()
        // This runs only after endObject, so null here means the key never appeared in the object.
        if (requestId == null) {
            throw Util.missingProperty("requestId", "requestId", reader)
        } else {
            return Attributes(
                requestId = requestId
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Attributes?) {
        // A null Attributes is rejected rather than written; callers that want null output must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        this.stringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Attributes)".toString()
    }
}
