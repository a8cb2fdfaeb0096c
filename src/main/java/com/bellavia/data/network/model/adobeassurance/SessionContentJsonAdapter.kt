/*
 * Reads and writes SessionContent as a JSON object in which the name and link strings are both
 * mandatory. fromJson rejects an explicit null as soon as it reads it. A missing key is rejected
 * only after the object closes, with name checked before link. Unknown keys are skipped.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SessionContentJsonAdapter(moshi: Moshi) : JsonAdapter<SessionContent>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("name", "link")

    /**
     * Typed as non-null String, so every fromJson result must pass the null checks below; the one
     * adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")


    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SessionContent").append(')') }

    override fun fromJson(reader: JsonReader): SessionContent {
        reader.beginObject()
        var name: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name",
                        "name", reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("link",
                        "link", reader)
            }
        }
        reader.endObject()
        // Example: {"link":"x"} gets through the loop and then fails here with a missing-property
        // error for name.
        return SessionContent(
            name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
            link = link ?: throw JsonUtil.missingProperty("link", "link", reader)
        )
    }

    /**
     * Null input is refused; wrapping the adapter with nullSafe() is the way to write a null
     * SessionContent.
     */
    override fun toJson(writer: JsonWriter, value_: SessionContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
