/*
 * Reads and writes CreateSession as a JSON object with one required key, createSession. The key's
 * value is delegated to the CreateSessionContent adapter that Moshi resolves. Unknown keys are
 * skipped, and a null or missing createSession value throws.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateSessionJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSession>() {

    private val options = JsonReaderOptions.of("createSession")

    /**
     * The nested object is parsed by the adapter Moshi supplies for CreateSessionContent, so its
     * five-field rules apply inside this object too.
     */
    private val createSessionAdapter =
        moshi.adapter<CreateSessionContent>(
            CreateSessionContent::class.java,
            emptySet(),
            "createSession"
        )

    override fun fromJson(reader: JsonReader): CreateSession {
        reader.beginObject()
        var createSession: CreateSessionContent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createSession = createSessionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "createSession",
                        "createSession",
                        reader
                    )
                }
                -1 -> {
                    // Skips each unmatched key together with its whole value, nested objects
                    // included, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after the object is fully consumed and fails when the key never appeared.
        return CreateSession(
            createSession ?: throw JsonUtil.missingProperty("createSession", "createSession", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSession?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createSession")
        createSessionAdapter.toJson(writer, value.createSession)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is 21 characters for the prefix, 13 for "CreateSession" and 1 for ")".
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("CreateSession")
            append(')')
        }
    }
}
