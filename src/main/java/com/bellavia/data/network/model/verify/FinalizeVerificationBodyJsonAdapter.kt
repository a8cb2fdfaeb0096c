/*
 * Converts FinalizeVerificationBody to and from JSON with Moshi, reading and writing the keys
 * "code" and "email" through one shared String adapter. fromJson walks the object key by key and
 * skips keys it does not know. It throws on an explicit null and on a key that never appeared, so
 * a returned body always has both fields set. toJson writes the two keys in a fixed order and
 * rejects a null body.
 */
package com.bellavia.data.network.model.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.ViewUtils2

class FinalizeVerificationBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinalizeVerificationBody>() {
    /**
     * The order of names sets what selectName returns: 0 for "code", 1 for "email", and -1 for any
     * other key.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("code", "email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    public override fun fromJson(reader: JsonReader): FinalizeVerificationBody {
        reader.beginObject()

        var code: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here at once, while a key that is absent is only
                // caught when the body is built below.
                0 -> code =
                    stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("code", "code", reader)

                // If a key appears twice, the later value overwrites the earlier one.
                1 -> email =
                    stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        return FinalizeVerificationBody(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: FinalizeVerificationBody?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    public override fun toString(): String = ViewUtils2.newBuilderWith(46, "GeneratedJsonAdapter(FinalizeVerificationBody)")
}
