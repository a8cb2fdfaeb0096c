/*
 * Reads and writes ResetPasswordV2Body as a JSON object keyed resetToken and newPassword, the same
 * shape as ResetPasswordBody but with uncapitalised keys. fromJson gathers both strings while it
 * scans the names, then requires each one. A single string adapter serves both fields, and toJson
 * writes both keys in a fixed order.
 */
package com.bellavia.data.network.model.resetpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.ViewUtils2

class ResetPasswordV2BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordV2Body>() {
    /**
     * Index 0 is resetToken and index 1 is newPassword; the when cases rely on this order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("resetToken", "newPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resetToken")

    override fun toString(): String = ViewUtils2.f(41, "GeneratedJsonAdapter(ResetPasswordV2Body)")

    override fun fromJson(reader: JsonReader): ResetPasswordV2Body {
        reader.beginObject()
        var resetToken: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                // Unknown name: skip it together with its value
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                {
                    resetToken = stringAdapter.fromJson(reader)
                    if (resetToken == null) {
                        throw Util.unexpectedNull("resetToken", "resetToken", reader)
                    }
                }
                1 ->
                {
                    // An explicit null fails at once, while a repeated key simply overwrites the
                    // earlier value.
                    newPassword = stringAdapter.fromJson(reader)
                    if (newPassword == null) {
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys fail only after endObject. For example, {"resetToken":"a"} passes the first
        // check and then fails on newPassword.
        if (resetToken == null) {
            throw Util.missingProperty("resetToken", "resetToken", reader)
        } else if (newPassword == null) {
            throw Util.missingProperty("newPassword", "newPassword", reader)
        } else {
            return ResetPasswordV2Body(resetToken, newPassword)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordV2Body?) {
        // Null input throws rather than writing a JSON null; wrap the adapter with nullSafe to get
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resetToken")
        stringAdapter.toJson(writer, value_.resetToken)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }
}
