/*
 * Converts UComToken to and from JSON with Moshi, using Moshi's String adapter for its single
 * "tokenId" field. fromJson keeps the last "tokenId" value, skips unknown keys, and throws if the
 * field is absent or null. toJson writes a one-field object.
 */
package com.bellavia.domain.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UComTokenJsonAdapter(moshi: Moshi) : JsonAdapter<UComToken>() {
    /**
     * selectName gives 0 for "tokenId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")

    override fun fromJson(reader: JsonReader): UComToken {
        var tokenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, so a null tokenId never reaches the constructor.
                    tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws only when no "tokenId" key was present.
        return UComToken(
            tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UComToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UComToken)"
}
