/*
 * Reads and writes PageLinksResponse, whose links key holds an array of PageLink objects. The list
 * adapter is built from a parameterized List<PageLink> type, so each element is parsed by the
 * adapter Moshi has for PageLink. A missing or null links key gives a response with null links
 * rather than an error, and unknown keys are skipped.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class PageLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageLinksResponse>() {
    private val options = JsonReaderOptions.of("links")

    /**
     * Looked up once when the adapter is built; Moshi finds the element adapter for PageLink
     * through the same instance.
     */
    private val linksAdapter: JsonAdapter<List<PageLink>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PageLink::class.java,
            ),
            emptySet(),
            "links",
        )

    override fun fromJson(reader: JsonReader): PageLinksResponse {
        reader.beginObject()
        var nullableLinks: List<PageLink>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list, which is distinct from the null left by
                    // an absent key.
                    nullableLinks = linksAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageLinksResponse(nullableLinks)
    }

    override fun toJson(writer: JsonWriter, value: PageLinksResponse?) {
        // Like the other adapters here, a null response throws; wrap this adapter with nullSafe()
        // to write JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String =
        ViewUtils2.newBuilderWith(39, "GeneratedJsonAdapter(PageLinksResponse)")
}
