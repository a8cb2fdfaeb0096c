/*
 * Converts ForgotPasswordBody to and from a JSON object with the single key EmailAddress. fromJson
 * ignores other keys and fails if EmailAddress is absent or null, since the property is
 * non-nullable; toJson writes that one key.
 */
package com.bellavia.data.network.model.forgotpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordBody>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("EmailAddress")
    /**
     * "emailAddress" is the Kotlin property name used in error messages, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun fromJson(reader: JsonReader): ForgotPasswordBody {
        reader.beginObject()
        var emailAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once, and the error names both the property and the
                // JSON key.
                0 -> emailAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emailAddress", "EmailAddress", reader)
            }
        }
        reader.endObject()
        // Reached only when the key never appeared; for example, input {} raises a
        // missing-property error.
        if (emailAddress == null) {
            throw Util.missingProperty("emailAddress", "EmailAddress", reader)
        }
        return ForgotPasswordBody(emailAddress)
    }

    override fun toJson(writer: JsonWriter, value: ForgotPasswordBody?) {
        // Null top-level values are refused, so the caller must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordBody)"
}
