/*
 * Reads and writes a PageLink whose only JSON key, href, maps to the url property. Unknown keys
 * are skipped. If href is absent or null, url is left null in both cases rather than raising an
 * error.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PageLinkJsonAdapter(moshi: Moshi) : JsonAdapter<PageLink>() {
    private val options = JsonReaderOptions.of("href")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "url",
        )

    override fun fromJson(reader: JsonReader): PageLink {
        reader.beginObject()
        var nullableUrl: String? = null
        while (reader.hasNext()) {
            // Index 0 is href, the only entry in options. -1 means any other key, which selectName
            // leaves unread, so skipName is needed before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    nullableUrl = urlAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageLink(nullableUrl)
    }

    override fun toJson(writer: JsonWriter, value: PageLink?) {
        // Throws on a null PageLink instead of writing JSON null; nullSafe() gives the latter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("href")
        // A null url is handed to urlAdapter unchanged.
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(PageLink)")
}
