/*
 * Converts UComResponse to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson walks the object's names once and matches each against the options table. It sends each
 * value to the shared string adapter or to the page-links adapter, then builds the result from
 * whatever it saw. toJson writes the same five names in a fixed order. Both delegate adapters are
 * taken from the Moshi instance once, at construction, and reused on every call.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class UComResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UComResponse>() {
    /**
     * The order of names here fixes the indices that selectName returns, so it must stay in step
     * with the cases in fromJson: redirectUrl is 0 and pageLinks is 4.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("redirectUrl", "encryptionKey", "apiKey", "tokenId", "pageLinks")

    /**
     * One nullable string adapter serves all four string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    private val pageLinksAdapter: JsonAdapter<PageLinksResponse?> = moshi.adapter(PageLinksResponse::class.java, emptySet(), "pageLinks")

    override fun toString(): String = ViewUtils2.f(34, "GeneratedJsonAdapter(UComResponse)")

    override fun fromJson(reader: JsonReader): UComResponse? {
        reader.beginObject()
        var redirectUrl: String? = null
        var encryptionKey: String? = null
        var apiKey: String? = null
        var tokenId: String? = null
        var pageLinks: PageLinksResponse? = null
        // Absent keys stay null, and a repeated key keeps its last value. For example,
        // {"tokenId":"t","x":1} gives index 3 and then -1, so only tokenId is set.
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
                    redirectUrl = stringAdapter.fromJson(reader)
                }
                1 ->
                {
                    encryptionKey = stringAdapter.fromJson(reader)
                }
                2 ->
                {
                    apiKey = stringAdapter.fromJson(reader)
                }
                3 ->
                {
                    tokenId = stringAdapter.fromJson(reader)
                }
                4 ->
                {
                    pageLinks = pageLinksAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return UComResponse(redirectUrl, encryptionKey, apiKey, tokenId, pageLinks)
    }

    override fun toJson(writer: JsonWriter, value_: UComResponse?) {
        // A null argument is refused here; a null field, by contrast, is passed on to the nullable
        // delegate adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("encryptionKey")
        stringAdapter.toJson(writer, value_.encryptionKey)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.name("pageLinks")
        pageLinksAdapter.toJson(writer, value_.pageLinks)
        writer.endObject()
    }
}
