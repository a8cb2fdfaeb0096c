/*
 * Converts Web to and from a JSON object with two members, handing each member's body to the
 * adapter Moshi supplies for WebInteraction or WebPageDetails. fromJson records in a bitmask which
 * keys appeared and uses the primary constructor when both did, otherwise a reflectively found and
 * cached defaults constructor, following the same scheme as WebInteractionJsonAdapter.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class WebJsonAdapter(moshi: Moshi) : JsonAdapter<Web>() {

    /**
     * The index of each name is what selectName returns, so it must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("webInteraction", "webPageDetails")
    private val webInteractionAdapter: JsonAdapter<WebInteraction?> = moshi.adapter(
        WebInteraction::class.java,
        emptySet(), "webInteraction"
    )
    private val webPageDetailsAdapter: JsonAdapter<WebPageDetails?> = moshi.adapter(
        WebPageDetails::class.java,
        emptySet(), "webPageDetails"
    )
    /**
     * Filled on the first decode that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructor: Constructor<Web>? = null

    override fun fromJson(reader: JsonReader): Web {
        reader.beginObject()
        var webInteraction: WebInteraction? = null
        var webPageDetails: WebPageDetails? = null
        // A bit stays set for each field absent from the JSON, so its default value is used
        var mask0 = -1

        // Unknown keys are skipped name first, then value; a repeated key keeps the last value
        // read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    webInteraction = webInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    webPageDetails = webPageDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared; an object with only webInteraction leaves mask0
        // at -2, so the reflective path gives webPageDetails Web's declared default.
        return if (mask0 == -4) {
            Web(
                webInteraction = webInteraction,
                webPageDetails = webPageDetails
            )
        } else {
            // The lookup order must match Web's synthetic constructor: the two fields, then the
            // int mask, then the marker.
            val localConstructor: Constructor<Web> = this.constructor ?: Web::class.java.getDeclaredConstructor(
                WebInteraction::class.java,
                WebPageDetails::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructor = it
            }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(webInteraction, webPageDetails, mask0, null)
        }
    }

    /**
     * Both keys are always written, in the same order as options; null members follow the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Web?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webInteraction")
        webInteractionAdapter.toJson(writer, value.webInteraction)
        writer.name("webPageDetails")
        webPageDetailsAdapter.toJson(writer, value.webPageDetails)
        writer.endObject()
    }

    /**
     * Passes this adapter's fixed label to ViewUtils2.newBuilderWith and returns the result.
     */
    override fun toString(): String {
        return ViewUtils2.newBuilderWith(25, "GeneratedJsonAdapter(Web)")
    }
}
