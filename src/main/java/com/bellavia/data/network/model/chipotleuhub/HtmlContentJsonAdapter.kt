/*
 * Reads and writes HtmlContent as a JSON object with one key, html. The property is nullable and
 * has no default, so fromJson needs no presence tracking or null checks.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class HtmlContentJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlContent>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("html")
    private val htmlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "html")

    override fun fromJson(reader: JsonReader): HtmlContent {
        reader.beginObject()
        var html: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated html key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    html = htmlAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An absent key and an explicit null both yield HtmlContent(null). For {"other":1}, the
        // loop skips the key and html stays null.
        return HtmlContent(html)
    }

    override fun toJson(writer: JsonWriter, value: HtmlContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        htmlAdapter.toJson(writer, value.html)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(HtmlContent)")
}
