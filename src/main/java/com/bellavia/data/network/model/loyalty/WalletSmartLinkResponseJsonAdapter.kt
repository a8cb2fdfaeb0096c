/*
 * Reads and writes WalletSmartLinkResponse as a JSON object with the single key smartLink.
 * fromJson keeps the last smartLink value it sees and skips every other key, so the link is null
 * when the key is absent or null. toJson always writes the one key.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WalletSmartLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletSmartLinkResponse>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of("smartLink")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "smartLink")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("WalletSmartLinkResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WalletSmartLinkResponse {
        var smartLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted here because both the delegate adapter and the property
                // are nullable.
                0 -> smartLink = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return WalletSmartLinkResponse(smartLink = smartLink)
    }

    override fun toJson(writer: JsonWriter, value_: WalletSmartLinkResponse?) {
        // Only the response itself must be non-null; a null smartLink inside it is still handed to
        // stringAdapter.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("smartLink")
        stringAdapter.toJson(writer, value_.smartLink)
        writer.endObject()
    }
}
