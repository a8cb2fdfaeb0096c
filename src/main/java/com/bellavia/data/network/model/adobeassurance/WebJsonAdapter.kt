/*
 * Converts Web to and from JSON with Moshi, delegating each of its two nested objects to the
 * adapter moshi returns for that type. Reading fills the matched members and skips any other key,
 * and writing emits both keys in order. Nothing here catches a nested failure, so one bad member
 * fails the whole Web.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class WebJsonAdapter(moshi: Moshi) : JsonAdapter<Web>() {
    val options = JsonReaderOptions.of("webPageDetails", "webInteraction")
    /**
     * Both delegates are resolved at construction, so creating this adapter requires moshi to
     * supply adapters for WebPageDetails and WebInteraction.
     */
    val webPageDetailsAdapter = moshi.adapter<WebPageDetails?>(WebPageDetails::class.java, emptySet(), "webPageDetails")
    val webInteractionAdapter = moshi.adapter<WebInteraction?>(
        WebInteraction::class.java, emptySet(), "webInteraction"
    )
    override fun fromJson(reader: JsonReader): Web {
        var webPageDetails: WebPageDetails? = null
        var webInteraction: WebInteraction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"webInteraction":{"name":"x"}}, only index 1 matches, so webPageDetails
            // stays null.
            when (reader.selectName(options)) {
                0 -> webPageDetails = webPageDetailsAdapter.fromJson(reader)
                1 -> webInteraction = webInteractionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Web(
            webPageDetails = webPageDetails,
            webInteraction = webInteraction
        )
    }

    override fun toJson(writer: JsonWriter, value_: Web?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null member still gets its key written here. Whether it appears as null in the output
        // depends on the writer's serializeNulls setting.
        writer.name("webPageDetails")
        webPageDetailsAdapter.toJson(writer, value_.webPageDetails)
        writer.name("webInteraction")
        webInteractionAdapter.toJson(writer, value_.webInteraction)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = ViewUtils2.newBuilderWith(25,"GeneratedJsonAdapter(Web)")
        return sb.toString()
    }
}
