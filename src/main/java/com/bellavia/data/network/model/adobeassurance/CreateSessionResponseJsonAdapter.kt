/*
 * Parses the outer response object by reading only its data key, handing it to the CreateSession
 * adapter and wrapping the result in CreateSessionResponse. Other keys are skipped. Because the
 * chain runs CreateSessionResponse, then CreateSession, then CreateSessionContent, a successful
 * parse needs data.createSession to hold all five content fields.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateSessionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateSessionResponse>() {

    private val options = JsonReaderOptions.of("data")

    private val createSessionAdapter =
        moshi.adapter<CreateSession>(CreateSession::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateSessionResponse {
        reader.beginObject()
        var data: CreateSession? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages from this branch name the property as "data_" and the JSON
                    // key as "data".
                    data = createSessionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without data fails here with a missing-property error rather than yielding a
        // response with no session.
        return CreateSessionResponse(
            data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        createSessionAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is 21 + 21 + 1, the exact length of the built name.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("CreateSessionResponse")
            append(')')
        }
    }
}
