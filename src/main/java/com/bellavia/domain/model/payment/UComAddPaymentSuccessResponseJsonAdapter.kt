/*
 * Converts UComAddPaymentSuccessResponse to and from JSON with Moshi, and passes the nested
 * "token" object to the UComToken adapter it gets from Moshi. fromJson reads every key in the
 * object, keeps the last "token" value and skips any other key. It fails when token is absent or
 * null. toJson writes one "token" field.
 */
package com.bellavia.domain.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UComAddPaymentSuccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UComAddPaymentSuccessResponse>() {
    /**
     * selectName gives index 0 for "token" and -1 for any other key, and the when branches in
     * fromJson use those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<UComToken> = moshi.adapter(UComToken::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): UComAddPaymentSuccessResponse {
        var token: UComToken? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for token throws here instead of reaching the missing-property
                    // error below.
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws only when the object held no "token" key at all.
        return UComAddPaymentSuccessResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UComAddPaymentSuccessResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UComAddPaymentSuccessResponse)"
}
